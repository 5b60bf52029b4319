/*
 * Template for network workers: process asks the subclass for a request, opens a stream for it
 * through HttpExecutor and passes the stream to parseStream, whose map becomes the result that
 * onComplete publishes.
 */
package com.lib.net;

import android.content.Context;

import com.lib.error.AppException;
import com.lib.error.CriticalException;
import com.lib.request.ApiRequest;
import com.lib.request.HttpExecutor;

import java.io.IOException;
import java.io.InputStream;

public abstract class HttpDownloadTask extends WorkerTask {
	protected HttpExecutor httpExecutor = new HttpExecutor();
	
	protected ArgsMap process(ArgsMap args) throws AppException {
		final ApiRequest request = createRequest(this.context, args);
		// A null request skips the network and returns the input args unchanged.
		if (request != null) {
			try {
				final InputStream stream = this.httpExecutor.openStream(this.context, request);
				args = parseStream(stream, args);
				stream.close();
			} catch (IOException e) {
				// Any I/O failure surfaces as a CriticalException with no cause attached.
				throw new CriticalException();
			}
		}
		
		return args;
	}
	
	protected void onComplete(final ArgsMap resultArgs) {
		publish(resultArgs);
	}
	
	protected abstract ApiRequest createRequest(final Context context,
											    final ArgsMap args);
	
	protected abstract ArgsMap parseStream(final InputStream stream,
							                    final ArgsMap args) throws AppException;
}
