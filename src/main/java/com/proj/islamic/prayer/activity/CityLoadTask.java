/*
 * Loads the cities of one country on a background thread through the activity's loadCities,
 * showing dialog 2 while it runs and then swapping it for dialog 1 whatever the result; pass the
 * country as the first execute argument.
 */
package com.proj.islamic.prayer.activity;

import android.os.AsyncTask;
import android.util.Log;

final class CityLoadTask extends AsyncTask<String, String, Object> {
	
	
	 CityLoadTask(SalatTimeSettingActivity activity) {
		
		this.activity = activity;
		
	}

	
	final SalatTimeSettingActivity activity;


	/**
	 * Only the first argument is read, and a failure is caught, printed and returned as the task
	 * result instead of being thrown.
	 */
	private Exception loadCity(String... country) {
		String countryString = country[0];
		try {
			activity.loadCities(countryString);
		} catch (Exception ex) {
			ex.printStackTrace();
			return ex;

		}
		return null;
	}

	@Override
	protected final Object doInBackground(
			String... params) {

		return loadCity(params);
	}

	@Override
	protected final void onPostExecute(
			Object result) {
		super.onPostExecute(result);
		Log.i("dd", "city task post exec");
		this.activity.dismissDialog(2);

		this.activity
				.showDialog(1);

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		this.activity
				.showDialog(2);
	}
}
