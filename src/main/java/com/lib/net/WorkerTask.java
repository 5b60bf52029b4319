/*
 * Base for background jobs on AsyncTask. doInBackground hands an argument map to the subclass's
 * process, and onPostExecute then sends the result, on the main thread, either to onComplete or to
 * error handling. Errors never escape the background thread; they travel back inside the map under
 * "TH_EXCEPTION". init must run before execution, because publish and handleError both use the
 * queue it stores. A finished task reports to its TaskQueue, which is then asked to dispatch
 * further work or to requeue everything.
 */
package com.lib.net;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lib.error.ApiException;
import com.lib.error.AppException;
import com.lib.error.ContinuableException;
import com.lib.request.HttpExecutor;

@SuppressWarnings("rawtypes")
public abstract class WorkerTask extends AsyncTask {
	protected Context context = null;
	private TaskQueue queue = null;
	protected DownloadCallback callback = null;
	/**
	 * Kept so handleError can enqueue the same job again with its callback and arguments.
	 */
	protected DownloadTask type = null;
	/**
	 * Holds the map from the latest doTask run, and handleError re-enqueues exactly this map.
	 */
	protected ArgsMap args = null;
	protected HttpExecutor executor = new HttpExecutor();

	@Override
	protected Object doInBackground(final Object... params) {
		// AsyncTask passes the execute varargs here, and the cast assumes the caller supplied
		// ArgsMap instances.
		return doTask((ArgsMap[]) params);
	}

	@Override
	protected void onPostExecute(final Object result) {
		final ArgsMap resultArgs = (ArgsMap) result;
		// A stored throwable wins, so onComplete is skipped entirely whenever process failed.
		final Throwable err = (Throwable) resultArgs.get("TH_EXCEPTION");
		if (err != null) {
			handleError(err);
		} else {
			try {
				onComplete(resultArgs);
			} catch (Throwable t) {
				handleError(t);
			}
		}
	}
	
	public final void init(final Context context, final TaskQueue taskQueue, 
			           final DownloadTask taskType, final DownloadCallback downloadCallback) {
		this.context = context;
		this.queue = taskQueue;
		this.type = taskType;
		this.callback = downloadCallback;
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	/** Runs the task; a thrown error is stored in the arguments under "TH_EXCEPTION". */
	@SuppressWarnings("unchecked")
	private ArgsMap doTask(final ArgsMap... params) {		
		try {
			// With no map supplied, an empty ArgsMap is used, so process always receives a
			// non-null map.
			if (params != null && params[0] != null) {
				this.args = params[0];
			} else {
				this.args = new ArgsMap();
			}
			
			// process may return a different map, and whatever it returns becomes the result that
			// onPostExecute receives.
			this.args = process(this.args);
		} catch (Throwable t) {
			this.args.put("TH_EXCEPTION", t);
		}
		
		return this.args;
	}
		
	public final void cancelTask() {
		super.cancel(true);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		
		Log.i("xm","onCancelled");
	}
	
	protected final void publish(final ArgsMap resArgs) {
		// While the queue is paused nothing is reported: the task stays registered with the queue
		// and the callback is not called.
		if (!this.queue.paused) {
			this.queue.onTaskFinished(this);
			if (this.callback != null) {
				this.callback.onResult(resArgs);
			}
			// Dispatch runs after the callback, so the next task starts only once this result has
			// been delivered.
			this.queue.dispatch();
			
		}
	}

	@SuppressWarnings("unchecked")
	private void handleError(final Throwable t) {
		t.printStackTrace();
		
		// The failed task is removed from the queue before requeueAll runs.
		this.queue.onTaskFinished(this);
		this.queue.requeueAll();
		
		if ((((t instanceof ApiException)) || ((t instanceof OutOfMemoryError))) && ((t instanceof ContinuableException))) {
			this.queue.enqueue(this.type, this.callback, this.args);
		}
		
		// The callback gets a fresh map, not the task's arguments. ApiException errors are flagged
		// under KEY_HTTP_EXCEPTION with their message and cause; any other throwable is flagged
		// under gen_exp with its message only.
		if (this.callback != null) {
			final ArgsMap args = new ArgsMap();
			if ((t instanceof ApiException)) {
				args.put("KEY_HTTP_EXCEPTION", Boolean.valueOf(true));
				args.put("ex_msg", t.getMessage());
				args.put("ex_cause", t.getCause());
			} else {
				args.put("gen_exp", Boolean.valueOf(true));
				args.put("gen_ex_msg", t.getMessage());
			}
			
			this.callback.onResult(args);
		}
		
		Log.i("xm","errorProcess");
	}
	
	/**
	 * Runs on the background thread, and whatever it throws is captured into the result map
	 * instead of propagating.
	 */
	protected abstract ArgsMap process(final ArgsMap args) throws AppException;
	/**
	 * Runs on the main thread with the map that process returned.
	 */
	protected abstract void onComplete(final ArgsMap resArgs);
}
