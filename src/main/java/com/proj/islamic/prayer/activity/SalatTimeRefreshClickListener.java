package com.proj.islamic.prayer.activity;

import android.view.View;

final class SalatTimeRefreshClickListener implements View.OnClickListener {

	SalatTimeRefreshClickListener(SalatTimeSettingActivity activity2) {
		this.activity = activity2;
	}

	final SalatTimeSettingActivity activity;

	/**
	 * Delegates to the activity; this listener keeps no state of its own.
	 */
	@Override
	public final void onClick(View v) {
		activity.refreshCities();
	}
}
