/*
 * Sends one HTTP request described by a RequestSpec and turns its XML reply into a RootElement.
 * fetch calls openStream, which calls doRequest. After a socket error, openStream waits three
 * seconds and calls doRequest once more. doRequest builds the request, sends it with a fresh
 * client, buffers the whole body in memory and copies the response headers into the request's
 * params. fetch then parses the buffer, checkResponse rejects server error codes, and the
 * request's own validate has the final say. The request, client and retryCount fields are
 * unsynchronized instance state that these calls share.
 */
package com.lib.request;

import android.content.Context;
import android.util.Log;

import com.lib.error.ApiException;
import com.lib.error.ContinuableException;
import com.lib.error.CriticalException;
import com.lib.error.RetryableException;
import com.lib.net.ArgsMap;
import com.lib.xml.model.RootElement;
import com.lib.xml.model.XmlParseUtil;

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
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class HttpExecutor
{
	private HttpRequestBase request;
	private DefaultHttpClient client;
	private boolean tolerateErrors = false;
	private int retryCount = 0;

	
	public final RootElement fetch(Context context, ApiRequest req) throws CriticalException, ApiException
	{
		Log.i("xm", "getXOC");
		RootElement ret = null;
		InputStream is = null;

		try 
		{
			is = openStream(context, req);
			
			try 
			{
				// An empty buffer means the server sent no body, which is reported as an
				// ApiException before any parsing.
				if (is.available() == 0)
				throw new ApiException();

			} catch (IOException e) {
				throw new ApiException(e);
			}

			ret = parseResponse(is);
			// This runs after checkResponse, so a reply with result code 0 can still be refused
			// here.
			req.validate(ret);	
		} 
		finally 
		{
			if (is != null) 
			{
				try 
				{
					is.close();
				} catch (IOException e) {
					// Throwing from finally replaces any exception already raised in the try
					// block.
					throw new CriticalException();
				}
			}
		}
		Log.i("xm", "getXOC");
		return ret;
	}

	
	private static RootElement parseResponse(InputStream input) throws CriticalException, ApiException {
		RootElement ret = null;
		Log.i("xm", "getXMLFR");
		try 
		{
			Log.i("xm", "XML i : " + input);
			if(input == null)
			{
				throw new CriticalException();
			}
			XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
			xmlFactoryObject.setNamespaceAware(true); 
			XmlPullParser parser = xmlFactoryObject.newPullParser();	
			parser.setInput(new InputStreamReader(input));
			Log.i("xm", "XML p s");
			// XmlParseUtil fills a new RootElement, and the result then goes through
			// checkResponse.
			ret = (RootElement) XmlParseUtil.parse(parser, new RootElement());
			Log.i("xm", "TRY XML PARSE END");
			checkResponse(ret);
		} catch (IllegalStateException ise) {
			throw new CriticalException(ise);
		} catch (XmlPullParserException e) {
			throw new CriticalException(e);
		} 
		return ret;
	}
	
	 /**
	  * Gives doRequest at most two tries. A RetryableException from the first try leads to a 3000
	  * ms sleep and a second call, whose exceptions pass straight to the caller. Resetting
	  * retryCount in finally lets the next call retry again.
	  */
	 public final InputStream openStream(Context context, RequestSpec req) throws ApiException
	 {
		 InputStream result = null;

		 try 
		 {
			  result = doRequest(context, req);
		 } catch (RetryableException le) 
		 { 
			  try 
			  {
				  Thread.sleep(3000);
			  } catch (InterruptedException ie) { }
				  result = doRequest(context, req); // Retry ONLY ONCE!
		 } 
		 finally 
		 {
			  retryCount = 0;
		 }
		
		 return result;
	 }
	

	/**
	 * Returns the whole response body as an in-memory stream. A SocketException becomes
	 * RetryableException on the first try, raising retryCount to 1, and ContinuableException on
	 * the second. Timeouts and other I/O failures are never retried. When tolerateErrors is set, a
	 * SocketException is dropped and null is returned.
	 */
	private InputStream doRequest(Context context, RequestSpec req) throws ApiException
	{
		ByteArrayInputStream ret = null;
		try 
		{

			if (HttpMethod.POST == req.getMethod()) 
			{
				request = new HttpPost();

			}
			else
			{
				request = new HttpGet();
			}
			
			Log.i("xm", "Connect  " + request.getMethod());
			client = new DefaultHttpClient();

			// The same 3000 ms limit applies to connecting and to each socket read.
			int timeout = 3000;
			
			Log.i("xm", "Connect Timeout: " + timeout);

			HttpConnectionParams.setSoTimeout(client.getParams(), timeout);
			HttpConnectionParams.setConnectionTimeout(client.getParams(), timeout);
			String query = buildQuery(req.getQueryParams(context));
			try 
			{
				String url = req.getUrl() + query;
				Log.i("xm", "requested url = " + url);
				request.setURI(new URI(url));
			} 
			catch (URISyntaxException u) 
			{
				u.printStackTrace();
				throw new ApiException(u);
			}

			request.setHeaders(toHeaders(req.getHeaders()));
			if (HttpMethod.POST == req.getMethod()) 
			{
				HttpPost postRequest = (HttpPost) request;
				postRequest.setEntity(new StringEntity(""));
				Log.i("xm", "Body " +  EntityUtils.toString(postRequest.getEntity()));
			}

					
			HttpResponse resp = client.execute(request);
			// The body is read in full before the status is checked.
			ret = new ByteArrayInputStream(EntityUtils.toByteArray(resp.getEntity()));		
			int status;
		
			status = resp.getStatusLine().getStatusCode();
			
			// Any status outside 200 to 299 fails; for example, 404 becomes an ApiException with
			// statusCode 404.
			if (status < 200 || 300 <= status) 
			{
				throw new ApiException(status);
			}
		
		
			// Response headers are copied into the request's params map, skipping any with a null
			// name or value.
			ArgsMap headers = req.getParams();

			HeaderIterator it = resp.headerIterator();
			while (it.hasNext()) 
			{
				Header cur = it.nextHeader();

				String key = cur.getName(), val = cur.getValue();
				if (key != null && val != null) 
				{
					headers.put(key, val);
				}
			}
			// The body is already buffered, so the request needs no abort
			request = null;
		}
		catch (SocketException e) {
			if (!tolerateErrors) 
			{
			if (retryCount > 0 ) 
			{
				 throw new ContinuableException(e);
			}
			else 
			{
				 retryCount++;
				 throw new RetryableException(e);
			}
			}
		}
		catch (SocketTimeoutException se) 
		{
			throw new ContinuableException(se);

		} catch (InterruptedIOException wde) {
			throw new ContinuableException(wde);
		
		} catch (ClientProtocolException ce) {
			throw new ContinuableException(ce);
		
		} catch (UnsupportedEncodingException ee) {
			throw new ContinuableException(ee);
		
		} catch (IOException ioE) {
			throw new ContinuableException(ioE);
		
		}
		
		finally
		{
			// request is still set only when the body was not fully handled, for example after a
			// bad status or an exception, so the connection is aborted then.
			if(request != null)
			{
				request.abort();
				request = null;
			}
			if(client != null)
			{
				client.getConnectionManager().shutdown();
				client = null;
			}
		}

		return ret;
	}

	/**
	 * Joins the entries in map iteration order, with "?" before the first and "&" before the rest,
	 * each key and value URL-encoded as UTF-8. For example, {q: "a b"} gives "?q=a+b". A null or
	 * empty map gives "". An entry with a null key or value is left out, but its separator is
	 * still written.
	 */
	private static String buildQuery(Map params) throws UnsupportedEncodingException 
	{
		if (params != null) 
		{
			Iterator iterator = params.entrySet().iterator();
			Boolean first = true;
			StringBuffer query = new StringBuffer();
			while (iterator.hasNext()) 
			{
				final Map.Entry pairs = (Map.Entry) iterator.next();
				if (first == true) 
				{
					query.append("?");
					first = false;
				} 
				else
				{
					query.append("&");
				}
				if (pairs.getKey() != null && pairs.getValue() != null) 
				{
					query.append(URLEncoder.encode((String) pairs.getKey(), "UTF-8"));
					query.append("=");
					query.append(URLEncoder.encode(((String) pairs.getValue()).toString(), "UTF-8"));
				}
			}
			return query.toString();
		} 
		return "";
	}

	/**
	 * Keys and values must be Strings, or building each header fails with a ClassCastException.
	 */
	private static Header[] toHeaders(Map params) {
		Header[] ret;
		if (params != null) {
			ret = new BasicHeader[params.size()];
			int index = 0;
			for (Map.Entry<String, String> cur : (Set<Map.Entry<String, String>>) params.entrySet()) {
				ret[index] = new BasicHeader(cur.getKey(), cur.getValue());
				Log.v("xm", "h[" +  index + "]: "+cur.getKey()+", "+ cur.getValue());
				index++;
			}
		} else {
			ret = new BasicHeader[0];
		}
		return ret;
	}
	
	/**
	 * A reply missing its result or messages, or with code -1, fails with a bare ApiException. Any
	 * other nonzero code fails with the messages joined by newlines as the detail and the code
	 * stored in serverCode. For example, code 3 with messages a and b gives those two lines and
	 * serverCode 3. Code 0 passes.
	 */
	private static void checkResponse(RootElement resp) throws ApiException {

			if (resp == null || resp.result == null || resp.result.messages == null
					|| resp.result.code == -1) {
				throw new ApiException();
			}

			if (resp.result.code != 0) {
				ApiException ret = null;

				if (!resp.result.messages.messages.isEmpty()) {
					StringBuffer details = new StringBuffer();
					boolean first = true;
					for (Object cur : resp.result.messages.messages) {
						if (first) {
							first = false;
						} else {
							details.append("\n");
						}
						details.append((String) cur);
					}
					ret = new ApiException(details.toString());
				} else {
					ret = new ApiException();
				}
				ret.serverCode = resp.result.code;
				throw ret;
			}
		} 
	 
}
