/*
 * Loads the country list on a background thread through the activity's loadCountries, showing
 * dialog 2 while it runs and then swapping it for dialog 0, the dialog CountrySelectListener
 * answers.
 */
package com.proj.islamic.prayer.activity;

import android.os.AsyncTask;

final class SalatTimeLoadTask extends
		AsyncTask<Object, String, Object> {
	
	 SalatTimeLoadTask(SalatTimeSettingActivity activity) {
		this.activity = activity;
		
	}

	

		final SalatTimeSettingActivity activity;
		
		

		/**
		 * A failure is caught, printed and returned as the result, and onPostExecute shows dialog
		 * 0 in either case.
		 */
		private Exception loadPrayerTimes() {
			
			try {
				
				activity.loadCountries();
			} catch (Exception ex) {
				ex.printStackTrace();
				return ex;

			}
			return null;
		}

		@Override
		protected final Object doInBackground(
				Object... params) {
			return loadPrayerTimes();
		}

		@Override
		protected final void onPostExecute(
				Object result) {
			this.activity.dismissDialog(2);
			this.activity
					.showDialog(0);
				
			super.onPostExecute(result);
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			this.activity
					.showDialog(2);
		}
	}
