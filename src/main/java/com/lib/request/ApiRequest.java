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
		protected ArgsMap params2 = null;		
		
		public ApiRequest(Context context, ArgsMap params2) 
		{
			this.context = context;	
			this.params2 = params2;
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
