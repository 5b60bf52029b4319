/*
 * Click handler that calls the activity's previousStep, so all step bookkeeping stays in the
 * activity.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

final class ThreeRakatStepsPrevClickListener implements
		View.OnClickListener {

	ThreeRakatStepsPrevClickListener(ThreeRakatSalatStepsActivity activity) {
		this.activity = activity;
	}

	final ThreeRakatSalatStepsActivity activity;

			@Override
			public final void onClick(View v) {
				this.activity.previousStep();
			}
		}
