/*
 * Describes what the executor needs to send a request. Its params map also receives the response
 * headers after a successful call.
 */
package com.lib.request;

import android.content.Context;

import com.lib.net.ArgsMap;

import java.util.Map;

public abstract class RequestSpec
{
	private ArgsMap params = new ArgsMap();

	public final ArgsMap getParams() 
	{
		return params;
	}

	abstract public String getUrl();
	abstract public Map getHeaders();
	abstract public HttpMethod getMethod();
	abstract public Map getQueryParams(Context context);

	
	
	
}
