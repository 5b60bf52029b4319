/*
 * Saves the selected country and city with their list positions into the given preferences and
 * closes the activity, refusing with a short toast while no city is chosen.
 */
package com.proj.islamic.prayer.activity;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class SalatTimeSaveClickListener implements View.OnClickListener {
	
	SalatTimeSaveClickListener(SalatTimeSettingActivity activity,
	                           SharedPreferences pref) {
		this.activity = activity;
		this.pref = pref;

	}

	final SalatTimeSettingActivity activity;

	private final SharedPreferences pref;

	@Override
	public final void onClick(View v) {
		// selectedCity is null after a country change until a city is picked, so saving needs a
		// fresh city pick.
		if (SalatTimeSettingActivity.selectedCity == null) {
			Toast.makeText(this.activity, "Select City First",
					Toast.LENGTH_SHORT).show();
		} else {
			SharedPreferences.Editor editor = pref.edit();
			Log.i("", "saving Fajr = " + activity.countryName + " Duhr = "
					+ activity.cityName + " Asr = " + activity.areaName
					+ " Magrib = " + activity.juristicName + " Isha = "
					+ activity.calculationName);
			// These keys must match whatever reads the preferences back; commit writes
			// synchronously, so the values are stored before finish runs.
			editor.putString("selected_country", SalatTimeSettingActivity.selectedCountry);
			editor.putInt("key_contry_position",
					SalatTimeSettingActivity.countryPosition.get());
			editor.putInt("key_city_position",
					SalatTimeSettingActivity.cityPosition.get());
			editor.putString("city", SalatTimeSettingActivity.selectedCity);
			editor.commit();
			this.activity.finish();
		}

	}
}
