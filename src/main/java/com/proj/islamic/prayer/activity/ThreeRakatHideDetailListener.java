/*
 * Click listener for ThreeRakatSalatStepsActivity that acts directly on the activity's
 * package-visible stepImage and showImageOption views.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

final class ThreeRakatHideDetailListener implements
		View.OnClickListener {

	ThreeRakatHideDetailListener(ThreeRakatSalatStepsActivity activity) {
		this.activity = activity;
	}

	final ThreeRakatSalatStepsActivity activity;

	/**
	 * Hides the step image and shows the option that brings it back.
	 */
	@Override
	public final void onClick(View v) {

		this.activity.stepImage.setVisibility(View.GONE);
		this.activity.showImageOption.setVisibility(View.VISIBLE);
	}
}
