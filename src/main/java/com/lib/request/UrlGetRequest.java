/*
 * Sends a plain GET to the address given under url in the arguments. The reply is accepted as long
 * as the executor's checks pass.
 */
package com.lib.request;

import android.content.Context;

import com.lib.net.ArgsMap;
import com.lib.xml.model.RootElement;

import java.util.Map;

public final class UrlGetRequest extends ApiRequest
{
	private String url = null;
	
	public UrlGetRequest(Context context, ArgsMap args) 
	{
		super(context, args);
		url =  (String)args.get("url");
	}


	@Override
	public final String getUrl()
	{
		return url;
	}

	@Override
	public final HttpMethod getMethod()
	{
		return HttpMethod.GET;
	}

	@Override
	public final Map getQueryParams(Context context)
	{
		// A null map makes buildQuery return an empty query string.
		return null;
	}

	@Override
	public final void validate(RootElement response)
	{
	}
}
