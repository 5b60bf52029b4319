/*
 * Base for requests sent with GET. By default it adds no query parameters and returns a fresh
 * empty map, which subclasses may replace.
 */
package com.lib.request;

import android.content.Context;

import com.lib.net.ArgsMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractGetRequest extends DefaultRequest
{
	
	public AbstractGetRequest(Context context, ArgsMap args)
	{
		super(context, args);
	}

	@Override
	public final HttpMethod getMethod()
	{
		return HttpMethod.GET;
	}

	@Override
	public Map getQueryParams(Context context)
	{
		Map map = new ConcurrentHashMap();
		return map;
	}

		
}
