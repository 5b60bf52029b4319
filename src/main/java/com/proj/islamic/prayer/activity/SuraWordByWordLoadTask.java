/*
 * Downloads sura data off the main thread: the first argument map gives a request through
 * createLoader, and the stream opened with the map's ctx context goes to the activity's
 * saveStream. Dialog 1000 stays up during the work. Afterwards either audioPath plays, or one of
 * dialogs 404, 104 or 101 reports the failure and the play controls reset.
 */
package com.proj.islamic.prayer.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.lib.error.ApiException;
import com.lib.error.AppException;
import com.lib.net.ArgsMap;
import com.lib.request.ApiRequest;
import com.lib.request.HttpExecutor;

import java.io.IOException;
import java.io.InputStream;

public final class SuraWordByWordLoadTask extends
		AsyncTask<ArgsMap, Integer, Object> {
	
	
	public SuraWordByWordLoadTask(SuraWordByWordActivity activity) {
		this.activity = activity;
	}

	

	protected HttpExecutor loader = new HttpExecutor();

	final SuraWordByWordActivity activity;

	private AppException loadSura(ArgsMap... args) {
		AppException failure;
		ArgsMap argsMap = args[0];
		ApiRequest request = SuraWordByWordActivity.createLoader(argsMap);
		// A null request skips the download and returns null, which onPostExecute treats as
		// success and starts playback.
		if (request != null) {
			try {

				InputStream stream = loader.openStream(
						(Context) argsMap.get("ctx"), request);
				this.activity.saveStream(stream, argsMap);

				try {
					stream.close();

				} catch (IOException ie) {

					ie.printStackTrace();
					failure = new AppException(ie.getMessage());
					return failure;
				}

			} catch (AppException serve_ex) {

				serve_ex.printStackTrace();
				// An ApiException is passed on as is, so its status code survives, while other
				// AppExceptions are rewrapped with only their message.
				if (serve_ex instanceof ApiException) {

					Log.i("ff", "Server connect fail");
					failure = serve_ex;

				} else {

					failure = new AppException(serve_ex.getMessage());

				}

				return failure;
			}
		}

		return null;
	}

	@Override
	protected final Object doInBackground(ArgsMap... args) {

		return loadSura(args);
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		this.activity.dismissDialog(1000);

		// An ApiException with status 404 shows dialog 404, one with status 500 shows 104, and a
		// failure to close the stream shows 101.
		if (result != null) {

			if (result instanceof ApiException) {

				if (404 == ((ApiException) result)
						.getStatusCode()) {
					this.activity
							.showDialog(404);
				} else {
					this.activity
							.showDialog(104);
				}
			} else {
				this.activity
						.showDialog(101);
			}

			this.activity.playButton.setVisibility(View.VISIBLE);
			this.activity.pauseButton.setVisibility(View.GONE);
			this.activity.paused = false;
		} else {

			this.activity.playAudio(this.activity.audioPath);
		}
	}

	@Override
	protected final void onPreExecute() {

		super.onPreExecute();
		this.activity.showDialog(1000);
	}

}
