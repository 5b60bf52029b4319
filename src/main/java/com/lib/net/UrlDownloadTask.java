/*
 * Concrete HTTP worker that opens a UrlGetRequest built from the args but never reads the
 * response; it marks the same args map as parsed and publishes it.
 */
package com.lib.net;

import android.content.Context;

import com.lib.error.AppException;
import com.lib.error.CriticalException;
import com.lib.request.ApiRequest;
import com.lib.request.UrlGetRequest;

import java.io.IOException;
import java.io.InputStream;

public class UrlDownloadTask extends HttpDownloadTask {	
	@Override
	protected ArgsMap process(ArgsMap args) throws AppException {
		final ApiRequest request = createRequest(this.context, args);
		// createRequest here never returns null, so a stream is always opened.
		if (request != null) {
			try {
				final InputStream stream = this.httpExecutor.openStream(this.context, request);
				args = parseStream(stream, args);
				stream.close();
			} catch (IOException e) {
				throw new CriticalException();
			}
		}
		
		return args;
	}
	
    @Override
    protected void onComplete(final ArgsMap resultArgs) {
            publish(resultArgs);
    }
	
	@Override
	protected ArgsMap parseStream(final InputStream stream,
						    final ArgsMap args) throws AppException {
		// The stream is ignored; the returned map is the input map itself, mutated.
		args.parsed = true;
		return args;
	}

	@Override
	protected ApiRequest createRequest(final Context context,
									   final ArgsMap args) {					
		return new UrlGetRequest(context, args);
	}
}
