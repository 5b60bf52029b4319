/*
 * Request base whose validate accepts every parsed reply, so only the executor's own result checks
 * apply.
 */
package com.lib.request;

import android.content.Context;

import com.lib.error.ApiException;
import com.lib.net.ArgsMap;
import com.lib.xml.model.RootElement;

public abstract class DefaultRequest extends ApiRequest
{

	public DefaultRequest(Context context, ArgsMap args)
	{
		super(context, args);
	}

	@Override
	public void validate(RootElement response) throws ApiException 
	{
	}
}
