package com.proj.islamic.prayer.network;

import android.content.Context;
import android.util.Log;

import com.app.httpjson.exception.AppException;
import com.app.httpjson.exception.NetworkException;
import com.app.httpjson.http.HttpAsyncTask;
import com.app.httpjson.http.RequestParams;
import com.proj.islamic.prayer.data.CacheKey;
import com.proj.islamic.prayer.data.ListCallback;
import com.proj.islamic.prayer.network2.SuraListRequest;

import java.util.ArrayList;

/**
 * This task is for async loading of the sura list
 * 
 */
public final class SuraListTask extends HttpAsyncTask {

	private ListCallback callback;

	private String dataPath = null;

	CacheKey taskType = CacheKey.SURA_LIST;
	
	private Context context;

	public SuraListTask(final Context context, final RequestParams params, final String dataPath) {
		super(params);
		this.dataPath = dataPath;
		this.context = context;
	}

	public final void setCallback(final ListCallback callback) {
		this.callback = callback;
	}

	@Override
	protected final void deliver(final RequestParams params) {
		// The context is dropped at delivery, so getContext returns null from then on.
		context = null;
		final ArrayList surahs;
		// A failed request (null params) is delivered as a null list, so a set callback always
		// runs and can tell a failure from an empty list.
		if (params == null) {
			surahs = null;
		} else {
			surahs = (ArrayList) params.get("result");
		}
		if (callback != null) {
			callback.onResult(surahs);
		}
	}

	@Override
	protected final RequestParams prepareParams(final Context context, 
			final RequestParams params) {
		try {			
			final ArrayList list = executor
					.execute(new SuraListRequest(params, dataPath));
			Log.d("dd", "====onTaskDoInBackground======");
			Log.d("dd", "" + list.size());
			params.put("result", list);
		} catch (final AppException e) {
			Log.d("dd", "===========");
			try {
				// The AppException is wrapped and caught at once, so it never leaves this method.
				// The task logs it and returns null.
				throw new NetworkException(e);
			} catch (NetworkException e1) {
				Log.d("dd", "===LibContinuableException========");
				e1.printStackTrace();
				return null;
			}
		}
		return params;
	}
	
	/**
	 * @return the context
	 */
	@Override
	protected final Context getContext() {
		return context;
	}
}
