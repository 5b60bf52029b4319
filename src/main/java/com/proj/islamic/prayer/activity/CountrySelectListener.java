/*
 * Handles a pick in the country dialog: it stores the chosen country and its index, clears the
 * city selection to -1 and null, resets every prayer-time label to "Not set", and enables the city
 * button.
 */
package com.proj.islamic.prayer.activity;

import android.content.DialogInterface;

final class CountrySelectListener implements
		DialogInterface.OnClickListener {
	CountrySelectListener(SalatTimeSettingActivity activity) {
		this.activity = activity;
	}

	final SalatTimeSettingActivity activity;

				@Override
				public final void onClick(DialogInterface dialog,
						int item) {
					this.activity
							.dismissDialog(0);
					SalatTimeSettingActivity.countryPosition.set(item);
					SalatTimeSettingActivity.cityPosition.set(-1);
					SalatTimeSettingActivity.selectedCountry = (String) activity.countryList
							.get(item);
					this.activity.countryButton.setText("Country: "
							+ SalatTimeSettingActivity.selectedCountry);
					SalatTimeSettingActivity.selectedCity = null;
					this.activity.cityButton.setText("--Select city--");
					this.activity.fajrView.setText("Not set");
					this.activity.sunriseView.setText("Not set");
					this.activity.dhuhrView.setText("Not set");
					this.activity.asrView.setText("Not set");
					this.activity.maghribView.setText("Not set");
					this.activity.ishaView.setText("Not set");
					this.activity.cityButton.setEnabled(true);
					// removeDialog drops managed dialog 1, so the next showDialog(1) builds it
					// again through the activity's onCreateDialog instead of reusing the old one.
					this.activity
							.removeDialog(1);
				}
			}
