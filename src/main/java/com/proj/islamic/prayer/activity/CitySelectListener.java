/*
 * Handles a pick in the city dialog: it closes dialog 1, stores the chosen name and index in the
 * activity's static selection state, and shows the six prayer times calculated for that location.
 * The same item index addresses both the dialog's label array and the activity's cityList, so the
 * two must stay in the same order.
 */
package com.proj.islamic.prayer.activity;

import android.content.DialogInterface;

import com.proj.islamic.prayer.data2.Location;
import com.proj.islamic.prayer.data2.PrayerTimeCalculator;
import com.proj.islamic.prayer.data2.PrayerTimes;

final class CitySelectListener implements
	        DialogInterface.OnClickListener {

		CitySelectListener(SalatTimeSettingActivity activity,
				CharSequence[] sequences) {
			this.activity = activity;
			sequence = sequences;
		}
		
		final SalatTimeSettingActivity activity;
		private final CharSequence[] sequence;

				@Override
				public final void onClick(DialogInterface dialog,
						int item) {
					this.activity
							.dismissDialog(1);
					SalatTimeSettingActivity.selectedCity = this.sequence[item].toString();
					this.activity.cityButton.setText("Area: "
							+ SalatTimeSettingActivity.selectedCity);
					SalatTimeSettingActivity.cityPosition.set(item);
					// A null entry leaves cityEntry and the time labels untouched, though the name
					// and position are already stored.
					Location location = (Location) activity.cityList
							.get(item);
					if (location != null) {
						this.activity.cityEntry = location;
						PrayerTimes timer = PrayerTimeCalculator.calculate(
								location.country, location.timezone,
								location.method);
						// If the calculator returns null, the time views keep their earlier text.
						if (timer != null) {
							this.activity.fajrView.setText(""
									+ timer.fajr);
							this.activity.sunriseView.setText(""
									+ timer.sunrise);
							this.activity.dhuhrView.setText(""
									+ timer.dhuhr);
							this.activity.asrView.setText(""
									+ timer.asr);
							this.activity.maghribView.setText(""
									+ timer.maghrib);
							this.activity.ishaView.setText(""
									+ timer.isha);
						}
					}
				}
			}
