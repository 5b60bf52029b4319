/*
 * Runs an ApiRequest over the Apache HttpClient and turns the JSON reply into a list of items.
 * execute gets the body from openStream, which calls connect and, if connect throws
 * RetryException, waits three seconds and calls it once more. parseResponse then reads the body as
 * text, decrypts it if the request's params hold a passcode, and reads the section named by the
 * request path. The request, the client and the retry counter are instance fields shared across
 * calls, so one executor must not run two requests at the same time.
 */
package com.app.httpjson.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.proj.islamic.prayer.crypto.AesDecryptor;
import com.app.httpjson.exception.NetworkException;
import com.app.httpjson.exception.ResponseException;
import com.app.httpjson.exception.RetryException;
import com.proj.islamic.prayer.model.ApiResponse;

public final class HttpExecutor {
    /**
     * Counts SocketException retries within one openStream call; openStream resets it to 0 when it
     * finishes.
     */
    private int retryCount = 0;
    /**
     * Set only while connect runs; the finally block in connect aborts the request and clears this
     * field.
     */
    private HttpRequestBase request;
    private DefaultHttpClient client;
    private boolean retryDisabled = false;

    /**
     * Sends one request and returns its whole body held in memory, or throws. A new client is
     * created on each call and shut down before the method returns.
     */
    private InputStream connect(Request call) throws RetryException {
        try {
            InputStream stream = null;
            try {
                if (HttpMethod.POST == call.getMethod()) {
                    this.request = new HttpPost();
                } else {
                    this.request = new HttpGet();
                }

                Log.i("HTTPJSON", "Connect  " + this.request.getMethod());

                this.client = new DefaultHttpClient();
                HttpParams httpParams = this.client.getParams();
                // Socket read timeout is 60 seconds and connect timeout is 30 seconds; both values
                // are in milliseconds.
                HttpConnectionParams.setSoTimeout(httpParams, 60000);
                HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
                try {
                    // Appending "" turns a null URL into the string "null" instead of throwing a
                    // NullPointerException here.
                    String url = call.getUrl() + "";
                    Log.i("HTTPJSON", "requested url = " + url);
                    this.request.setURI(new URI(url));
                } catch (URISyntaxException exception) {
                    exception.printStackTrace();
                    throw new NetworkException(exception);
                }
                this.request.setHeaders(toHeaders(call.getHeaders()));
                if (HttpMethod.POST == call.getMethod()) {
                    HttpPost postRequest = (HttpPost) this.request;
                    postRequest.setEntity(call.getEntity());
                    Log.i("HTTPJSON", "Body -=============  " + EntityUtils.toString(postRequest.getEntity()));
                }

                HttpResponse response = this.client.execute(this.request);

                // The body is copied fully into memory before the status check, so the stream that
                // is returned can still be read after the client shuts down.
                ByteArrayInputStream body = new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
                int statusCode = response.getStatusLine().getStatusCode();

                // Only 2xx counts as success. For example, a 204 passes with an empty body, which
                // execute then rejects because available() is 0, while a 404 throws
                // ResponseException.
                if (200 <= statusCode && statusCode < 300) {
                    ResponseHeaders responseHeaders = new ResponseHeaders(call);
                    HeaderIterator headerIterator = response.headerIterator();

                    while (headerIterator.hasNext()) {
                        Header header = headerIterator.nextHeader();
                        String name = header.getName();
                        String value = header.getValue();
                        if ((name != null) && (value != null)) {
                            responseHeaders.put(name, value);
                        }
                    }

                    // A completed request is not aborted in the finally block.
                    this.request = null;
                    stream = body;
                } else {
                    // This is not an IOException, so it skips the catch clauses below and reaches
                    // the caller after the finally block has cleaned up.
                    throw new ResponseException();
                }

            } catch (SocketTimeoutException e) {
                throw new NetworkException(e);
            } catch (ConnectTimeoutException e) {
                throw new NetworkException(e);
            } catch (SocketException e) {
                // The first SocketException in an openStream call becomes a RetryException so that
                // openStream tries again. A second one becomes a NetworkException.
                if (!(this.retryDisabled)) {
                    if (this.retryCount <= 0) {
                        this.retryCount += 1;
                        throw new RetryException(e);
                    }
                    throw new NetworkException(e);
                }
            } catch (InterruptedIOException e) {
                throw new NetworkException(e);
            } catch (ClientProtocolException e) {
                throw new NetworkException(e);
            } catch (UnsupportedEncodingException e) {
                throw new NetworkException(e);
            } catch (IOException e) {
                throw new NetworkException(e);
            } finally {
                // This is still non-null only when the call failed or the status was not 2xx, and
                // aborting it releases the connection.
                if (this.request != null) {
                    this.request.abort();
                    this.request = null;
                }
                if (this.client != null) {
                    this.client.getConnectionManager().shutdown();
                    this.client = null;
                }
            }
            return stream;
        } catch (Throwable thrown) {
            // Lets a NetworkException or ResponseException out even though connect declares only
            // RetryException.
            throw sneakyThrow(thrown);
        }
    }

    // Retries once after a short pause when the first attempt asks for it.
    private InputStream openStream(Request call) throws RetryException {
        try {
            return connect(call);
        } catch (RetryException retryException) {
            try {
                // An interrupt during the three-second pause is caught and ignored, and the second
                // attempt still runs.
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
            }
            // On the second attempt retryCount is already 1, so another SocketException becomes a
            // NetworkException instead of a RetryException.
            return connect(call);
        } finally {
            // Resets the counter so the next execute on this executor gets its own single retry.
            this.retryCount = 0;

        }
    }

    /**
     * Converts a header map into a BasicHeader array in the map's iteration order, and a null map
     * gives an empty array. Keys and values must be Strings, or the casts throw
     * ClassCastException.
     */
    private static Header[] toHeaders(Map map) {

        Header[] headers;
        if (map != null) {
            headers = new BasicHeader[map.size()];
            int i = 0;

            for (Iterator it = map.entrySet().iterator(); it.hasNext(); i++) {
                Map.Entry e = (Map.Entry) it.next();
                headers[i] = new BasicHeader((String) e.getKey(), (String) e.getValue());
            }
        } else {
            headers = new BasicHeader[0];
        }
        return headers;
    }

    /**
     * Blocks until done, so it must run off the main thread. It opens the stream, rejects an empty
     * body, parses the reply, lets the request check the response, and then returns the request's
     * items. If closing the stream fails, a RetryException replaces whatever result or exception
     * was on its way out.
     */
    public final ArrayList execute(ApiRequest apiRequest)
            throws RetryException, ResponseException, com.app.httpjson.exception.ParseException,
            com.app.httpjson.exception.StatusException, com.app.httpjson.exception.DataException {
        InputStream stream = null;
        try {

            stream = openStream(apiRequest);

            try {
                // ByteArrayInputStream.available() gives the full remaining length, so 0 means the
                // body was empty.
                if (stream.available() == 0) {
                    throw new ResponseException();
                }

            } catch (IOException e) {
                throw new ResponseException(e);
            }

            ApiResponse apiResponse = parseResponse(stream, apiRequest);
            // handleResponse runs before parseItems, so a request can reject the response with a
            // ResponseException before any items are built.
            apiRequest.handleResponse(apiResponse);
            return apiRequest.parseItems(apiResponse);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    throw new RetryException();
                }
            }
        }
    }

    /**
     * Reads the body as text, decrypts it when the params hold a "passcode", and parses it as
     * JSON. It then reads the object stored under getPath(), whose expected shape is {"<path>":
     * {"response_status": "200", "count": 3, "data": [...]}}.
     */
    private static ApiResponse parseResponse(InputStream stream, ApiRequest apiRequest)
            throws com.app.httpjson.exception.ParseException, com.app.httpjson.exception.StatusException,
            com.app.httpjson.exception.DataException {
        ApiResponse apiResponse = new ApiResponse();

        JSONObject originalJsonObj;
        // No charset is given, so the bytes are decoded with the platform default charset.
        InputStreamReader streamReader = new InputStreamReader(stream);
        BufferedReader reader = new BufferedReader(streamReader);
        StringBuilder text = new StringBuilder();

        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the lines of a multi-line body are joined with no
                // separator between them.
                text.append(line);
            }
        } catch (IOException e) {
            // A read error keeps whatever text was gathered so far, and that partial text still
            // goes on to parsing.
            e.printStackTrace();
        }

        try {

            String originalString = text.toString();
            Log.d("HTTPJSON", "String before decrypt = " + originalString);

            // The passcode is carried in the request params map, and a value there that is not a
            // String would make this cast throw.
            String passcode = (String) apiRequest.params.get("passcode");
            Log.d("HTTPJSON", "Passcode set = " + (passcode != null));

            if (passcode != null) {
                try {
                    AesDecryptor dec = new AesDecryptor();
                    byte[] decryptedData = dec.decrypt(originalString, passcode);
                    // new String without a charset decodes the decrypted bytes with the platform
                    // default charset.
                    originalString = new String(decryptedData);

                } catch (Exception e) {
                    // If decryption throws, originalString still holds the undecrypted text, and
                    // that text is what gets parsed.
                    e.printStackTrace();
                }

            }
            Log.d("HTTPJSON", "String after decrypt = " + originalString);
            originalJsonObj = new JSONObject(originalString);

        } catch (JSONException e) {
            throw new com.app.httpjson.exception.ParseException(e);

        }

        String key = apiRequest.getPath();
        try {
            // getJSONObject throws a JSONException when the key is missing or is not an object,
            // and the catch below turns that into a DataException.
            JSONObject section = originalJsonObj.getJSONObject(key);
            int sectionCount = 0;
            // count is optional and defaults to 0 when it is absent.
            if (section.has("count")) {
                sectionCount = section.getInt("count");
            }

            String responseStatus = section.getString("response_status");
            if (!responseStatus.equals("200")) {//only if response is success, we will parse the data
                String msg = "Response code not ok exception, code = " + responseStatus;
                // StatusException is not a JSONException, so it passes the catch below unchanged.
                throw new com.app.httpjson.exception.StatusException(msg);
            }
            // isNull is true both when "data" is missing and when it is JSON null, and in either
            // case items is not assigned here.
            if (!section.isNull("data")) {
                apiResponse.items = section.getJSONArray("data");
            }
            apiResponse.text = "OK";
            apiResponse.count = sectionCount;

        } catch (JSONException e) {
            throw new com.app.httpjson.exception.DataException(e);
        }

        return apiResponse;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
