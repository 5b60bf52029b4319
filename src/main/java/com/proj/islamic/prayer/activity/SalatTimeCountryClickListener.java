package com.proj.islamic.prayer.activity;

import android.view.View;

final class SalatTimeCountryClickListener implements View.OnClickListener {

	SalatTimeCountryClickListener(SalatTimeSettingActivity activity2) {
		this.activity = activity2;
		
	}

	final SalatTimeSettingActivity activity;

	/**
	 * Opens the city list for the country currently held in the static selectedCountry.
	 */
	@Override
	public final void onClick(View v) {
		this.activity.showCityList(SalatTimeSettingActivity.selectedCountry);

	}
}
