/*
 * Runs a DbVersionRequest in the background through the HttpAsyncTask base and delivers the
 * resulting list to a ListCallback. prepareParams executes the request with the stored data path
 * and puts the list under "result", returning null on AppException. deliver turns that null into
 * an empty list and passes it on. setCallback has to be called before delivery for the result to
 * reach anyone.
 */
package com.proj.islamic.prayer.network;

import android.content.Context;
import android.util.Log;

import com.app.httpjson.exception.AppException;
import com.app.httpjson.exception.NetworkException;
import com.app.httpjson.http.HttpAsyncTask;
import com.app.httpjson.http.RequestParams;
import com.proj.islamic.prayer.data.CacheKey;
import com.proj.islamic.prayer.data.ListCallback;
import com.proj.islamic.prayer.network2.DbVersionRequest;

import java.util.ArrayList;

public final class SuraListVersionTask extends HttpAsyncTask {

    private ListCallback callback;

    private String dataPath = null;

	CacheKey taskType = CacheKey.SURA_LIST_VERSION;

    private Context context;

    /**
     * The context is kept only so getContext can return it until delivery clears it.
     */
    public SuraListVersionTask(final Context context, final RequestParams params, final String dataPath) {
        super(params);
        this.dataPath = dataPath;
        this.context = context;
    }

    public final void setCallback(final ListCallback callback) {
        this.callback = callback;
    }

    @Override
    protected final void deliver(final RequestParams params) {
        // Clearing the context here means getContext returns null after delivery.
        context = null;
        final ArrayList surahs;
        // A failed request arrives as an empty list, never null, so a callback that reads the
        // first entry must cope with an empty list.
        if (params == null) {
            surahs = new ArrayList();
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
            final ArrayList list = executor.execute(new DbVersionRequest(params, dataPath));
            Log.d("dd", "====onTaskDoInBackground======");
            Log.d("dd", "" + list.size());
            params.put("result", list);
        } catch (final AppException e) {
            Log.d("dd", "===========");
            try {
                // The AppException is wrapped and caught straight away only to log it; the net
                // effect is returning null.
                throw new NetworkException(e);
            } catch (NetworkException e1) {
                Log.d("dd", "===LibContinuableException========");
                e1.printStackTrace();
                // A null return is what deliver treats as failure.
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
