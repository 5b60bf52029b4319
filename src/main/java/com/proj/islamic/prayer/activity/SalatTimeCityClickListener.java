/*
 * Click listener for the city choice on the prayer-time settings screen, which hands its activity
 * to a static loader.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

final class SalatTimeCityClickListener implements View.OnClickListener {

	SalatTimeCityClickListener(SalatTimeSettingActivity activity) {
		this.activity = activity;
		
	}

	final SalatTimeSettingActivity activity;

	/**
	 * Opens the city list for the country currently held in the static selectedCountry.
	 */
	@Override
	public final void onClick(View v) {
		// The country is read at click time, so the city list follows whatever country selection
		// was last stored in the static field.
		SalatTimeSettingActivity.loadCitiesInBackground(this.activity, SalatTimeSettingActivity.selectedCountry);

	}
}
