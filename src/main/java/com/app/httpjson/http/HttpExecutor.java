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

/**
 * Keeps per-call state in fields, so one instance must not run two calls at once.
 */
public final class HttpExecutor {
    /**
     * Retries used in the current call. openStream sets it back to 0 when each call ends.
     */
    private int retryCount = 0;
    private HttpRequestBase request;
    private DefaultHttpClient client;
    private boolean retryDisabled = false;

    /**
     * Buffers the whole body in memory before the connection is shut down, so the returned stream
     * stays readable afterwards.
     */
    private InputStream connect(Request paramRequest) throws RetryException {
        try {
            InputStream localInputStream = null;
            try {
                ByteArrayInputStream byteArrayInputStream;
                if (HttpMethod.POST == paramRequest.getMethod()) {
                    this.request = new HttpPost();
                    byteArrayInputStream = null;
                } else {
                    this.request = new HttpGet();
                    byteArrayInputStream = null;
                }

                Log.i("HTTPJSON", "Connect  " + this.request.getMethod());

                // A new client for every call. The finally block shuts down its connection
                // manager.
                this.client = new DefaultHttpClient();
                HttpParams localHttpParams = this.client.getParams();
                // 60000 ms read timeout and 30000 ms connect timeout.
                HttpConnectionParams.setSoTimeout(localHttpParams, 60000);
                HttpConnectionParams.setConnectionTimeout(localHttpParams, 30000);
                try {
                    // Appending "" turns a null URL into the text "null" instead of throwing.
                    String url = paramRequest.getUrl() + "";
                    Log.i("HTTPJSON", "requested url = " + url);
                    this.request.setURI(new URI(url));
                } catch (URISyntaxException exception) {
                    exception.printStackTrace();
                    throw new NetworkException(exception);
                }
                this.request.setHeaders(toHeaders(paramRequest.getHeaders()));
                if (HttpMethod.POST == paramRequest.getMethod()) {
                    HttpPost postRequest = (HttpPost) this.request;
                    postRequest.setEntity(paramRequest.getEntity());
                    // Reading the entity here needs it to be repeatable, which the form entity is.
                    // A one-shot stream body would be used up before sending.
                    String body = "Body " + EntityUtils.toString(postRequest.getEntity());
                    Log.i("HTTPJSON", "Body -=============  " + EntityUtils.toString(postRequest.getEntity()));
                }

                HttpResponse response = this.client.execute(this.request);

                // The body is read fully before the status is checked, so it is consumed even for
                // error codes.
                byteArrayInputStream = new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
                int statusCode = response.getStatusLine().getStatusCode();

                // Any 2xx code counts as success. Every other code throws ResponseException.
                if (200 <= statusCode && statusCode < 300) {
                    ResponseHeaders rh = new ResponseHeaders(paramRequest, (byte) 0);
                    HeaderIterator localHeaderIterator = response.headerIterator();

                    while (localHeaderIterator.hasNext()) {
                        Header localHeader = localHeaderIterator.nextHeader();
                        String str1 = localHeader.getName();
                        String str2 = localHeader.getValue();
                        if ((str1 != null) && (str2 != null)) {
                            rh.put(str1, str2);
                        }
                    }

                    // A completed request is not aborted in the finally block.
                    this.request = null;
                    localInputStream = byteArrayInputStream;
                } else {
                    throw new ResponseException();
                }

            } catch (SocketTimeoutException localSocketTimeoutException) {
                // The timeout catches must stay above InterruptedIOException and IOException,
                // which are their supertypes.
                throw new NetworkException(localSocketTimeoutException);
            } catch (ConnectTimeoutException localConnectTimeoutException) {
                throw new NetworkException(localConnectTimeoutException);
            } catch (SocketException localSocketException) {
                if (!(this.retryDisabled)) {
                    // With retries enabled, the first socket error asks for a retry and a second
                    // one in the same call becomes NetworkException.
                    if (this.retryCount <= 0) {
                        this.retryCount += 1;
                        throw new RetryException(localSocketException);
                    }
                    throw new NetworkException(localSocketException);
                }
            } catch (InterruptedIOException localInterruptedIOException) {
                throw new NetworkException(localInterruptedIOException);
            } catch (ClientProtocolException localClientProtocolException) {
                throw new NetworkException(localClientProtocolException);
            } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                throw new NetworkException(localUnsupportedEncodingException);
            } catch (IOException localIOException) {
                throw new NetworkException(localIOException);
            } finally {
                // Aborts only requests that did not complete, which releases the connection.
                if (this.request != null) {
                    this.request.abort();
                    this.request = null;
                }
                if (this.client != null) {
                    // Runs on every path, success included. The body is already in memory by then.
                    this.client.getConnectionManager().shutdown();
                    this.client = null;
                }
            }
            return localInputStream;
        } catch (Throwable thrown) {
            // Passes NetworkException and ResponseException through unchanged, even though only
            // RetryException is declared.
            throw sneakyThrow(thrown);
        }
    }

    // Retries once after a short pause when the first attempt asks for it.
    private InputStream openStream(Request paramRequest) throws RetryException {
        try {
            return connect(paramRequest);
        } catch (RetryException retryException) {
            try {
                // An interrupt only shortens the 3000 ms pause. The second attempt still runs.
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
            }
            // retryCount is 1 by now, so a second socket error comes back as NetworkException
            // rather than another retry.
            return connect(paramRequest);
        } finally {
            // Reset so the next call again gets one retry.
            this.retryCount = 0;

        }
    }

    /**
     * A null map gives an empty array. Keys and values must be Strings, or the casts fail.
     */
    private static Header[] toHeaders(Map map) {

        Header[] localHeader;
        if (map != null) {
            localHeader = new BasicHeader[map.size()];
            int i = 0;

            for (Iterator it = map.entrySet().iterator(); it.hasNext(); i++) {
                Map.Entry e = (Map.Entry) it.next();
                localHeader[i] = new BasicHeader((String) e.getKey(), (String) e.getValue());
                String str = "h[" + i + "]: " + ((String) e.getKey()) + ", " + ((String) e.getValue());
            }
        } else {
            localHeader = new BasicHeader[0];
        }
        return localHeader;
    }

    /**
     * Sends the request, rejects an empty body, parses it, lets the request check the result, then
     * extracts the items. The stream is closed on every path.
     */
    public final ArrayList execute(ApiRequest paramApiRequest)
            throws RetryException, ResponseException, com.app.httpjson.exception.ParseException,
            com.app.httpjson.exception.StatusException, com.app.httpjson.exception.DataException {
        InputStream localInputStream = null;
        try {

            localInputStream = openStream(paramApiRequest);

            try {
                // On the in-memory stream from connect, available() is the full body length, so 0
                // means an empty body.
                if (localInputStream.available() == 0) {
                    throw new ResponseException();
                }

            } catch (IOException localIOException) {
                throw new ResponseException(localIOException);
            }

            ApiResponse localApiResponse = parseResponse(localInputStream, paramApiRequest);
            // handleResponse runs before parseItems so it can reject the response first.
            paramApiRequest.handleResponse(localApiResponse);
            return paramApiRequest.parseItems(localApiResponse);
        } finally {
            if (localInputStream != null) {
                try {
                    localInputStream.close();
                } catch (IOException localIOException) {
                    // Throwing here replaces any exception already leaving the try block.
                    throw new RetryException();
                }
            }
        }
    }

    /**
     * Example: for path "times" the body must look like
     * {"times":{"response_status":"200","count":3,"data":[...]}}.
     */
    private static ApiResponse parseResponse(InputStream paramInputStream, ApiRequest paramApiRequest)
            throws com.app.httpjson.exception.ParseException, com.app.httpjson.exception.StatusException,
            com.app.httpjson.exception.DataException {
        ApiResponse localApiResponse = new ApiResponse();

        JSONObject originalJsonObj;
        // Uses the platform default charset.
        InputStreamReader localInputStreamReader = new InputStreamReader(paramInputStream);
        BufferedReader localBufferedReader = new BufferedReader(localInputStreamReader);
        StringBuilder localStringBuilder = new StringBuilder();

        try {
            String str;
            // readLine drops line breaks, so multi-line bodies are joined without separators.
            while ((str = localBufferedReader.readLine()) != null) {
                localStringBuilder.append(str);
            }
        } catch (IOException e) {
            // After a read error, whatever text was read so far is still parsed.
            e.printStackTrace();
        }

        try {

            String originalString = localStringBuilder.toString();
            Log.d("HTTPJSON", "String before decrypt = " + originalString);

            // Read from the request's own params map. Without it, the body is parsed as plain
            // JSON.
            String passcode = (String) paramApiRequest.params.get("passcode");
            Log.d("HTTPJSON", "Passcode set = " + (passcode != null));

            if (passcode != null) {
                try {
                    AesDecryptor dec = new AesDecryptor();
                    byte[] decryptedData = dec.decrypt(originalString, passcode);
                    // Decoded with the platform default charset.
                    originalString = new String(decryptedData);

                } catch (Exception e) {
                    // If decryption throws, the text is parsed as it was received.
                    e.printStackTrace();
                }

            }
            Log.d("HTTPJSON", "String after decrypt = " + originalString);
            // Any text that is not a JSON object becomes ParseException.
            originalJsonObj = new JSONObject(originalString);

        } catch (JSONException e) {
            throw new com.app.httpjson.exception.ParseException(e);

        }

        String key = paramApiRequest.getPath();
        try {
            // A missing key or a non-object value raises JSONException, which is reported as
            // DataException.
            JSONObject prayerTimeObj = originalJsonObj.getJSONObject(key);
            int sectionCount = 0;
            // count is optional and defaults to 0.
            if (prayerTimeObj.has("count")) {
                sectionCount = prayerTimeObj.getInt("count");
            }

            // Required. A missing field gives DataException, and a value other than "200" gives
            // StatusException.
            String responseStatus = prayerTimeObj.getString("response_status");
            if (!responseStatus.equals("200")) {//only if response is success, we will parse the data
                String msg = "Response code not ok exception, code = " + responseStatus;
                throw new com.app.httpjson.exception.StatusException(msg);
            }
            // A missing or null data field leaves items unset. A non-array value gives
            // DataException.
            if (!prayerTimeObj.isNull("data")) {
                localApiResponse.items = prayerTimeObj.getJSONArray("data");
            }
            localApiResponse.text = "OK";
            localApiResponse.count = sectionCount;

        } catch (JSONException e) {
            throw new com.app.httpjson.exception.DataException(e);
        }

        return localApiResponse;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
