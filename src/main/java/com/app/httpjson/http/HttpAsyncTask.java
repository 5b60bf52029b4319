/*
 * AsyncTask that, on a background thread, asks the subclass for a Context and lets it rewrite the
 * request params. It then hands the params to deliver on the main thread. Errors are returned from
 * doInBackground instead of being thrown. onPostExecute calls deliver only when no error came
 * back, crashes with a RuntimeException for a FatalException, and ignores any other error. The
 * HttpExecutor is created here for subclasses to use.
 */
package com.app.httpjson.http;

import android.content.Context;
import android.os.AsyncTask;

import com.app.httpjson.exception.FatalException;

public abstract class HttpAsyncTask extends AsyncTask {
    protected HttpExecutor executor;
    private RequestParams params;

    public HttpAsyncTask(RequestParams params) {
        this.executor = new HttpExecutor();
        this.params = params;
    }

    /**
     * Returns null on success or the caught exception on failure, so the background thread never
     * throws.
     */
    private Exception execute() {
        try {
            Context context = getContext();
            if (context == null)
                throw new FatalException("httpjson: getContext() of HttpAsyncTaskBase implementor provided null context!!!");
            // getContext is called a second time here, so it must keep returning a non-null
            // context.
            this.params = prepareParams(getContext(), this.params);
        } catch (Exception exception) {
            return exception;
        }
        return null;
    }

    protected abstract Context getContext();

    protected abstract RequestParams prepareParams(Context context, RequestParams params);

    protected abstract void deliver(RequestParams params);


    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return execute();
    }

    @Override
    protected void onPostExecute(Object obj) {
        // The cast holds because doInBackground only ever returns the result of execute, which is
        // an Exception or null.
        Exception exception = (Exception) obj;
        super.onPostExecute(exception);
        if (exception == null) {
            deliver(this.params);
            return;
        }
        if (exception instanceof FatalException) {
            // Only the message is kept; the original FatalException is not attached as the cause.
            throw new RuntimeException(exception.getMessage());
        }
    }
}
