/*
 * Starts the country load through the activity's static startLoadTask when clicked, passing the
 * owning activity.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

final class SalatTimeCountryClickListener implements View.OnClickListener {

	SalatTimeCountryClickListener(SalatTimeSettingActivity activity) {
		this.activity = activity;
	}

	final SalatTimeSettingActivity activity;

	@Override
	public final void onClick(View v) {
		SalatTimeSettingActivity.startLoadTask(activity);
	}
}
