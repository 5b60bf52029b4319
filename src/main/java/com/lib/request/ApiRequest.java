/*
 * Request base that keeps the caller's Context and arguments and sends the same fixed header on
 * every request. Each subclass checks the parsed reply in validate.
 */
package com.lib.request;

import android.content.Context;

import com.lib.error.ApiException;
import com.lib.net.ArgsMap;
import com.lib.xml.model.RootElement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ApiRequest extends RequestSpec
{
		protected Context context = null;
		protected ArgsMap args = null;		
		
		public ApiRequest(Context context, ArgsMap args) 
		{
			this.context = context;	
			this.args = args;
		}
	
		@Override
		public final Map getHeaders() 
		{
			Map map = new ConcurrentHashMap();
			map.put("x-authority", "isSecure");
			return map;
		}

		abstract public void validate(RootElement response) throws ApiException;
	
}
