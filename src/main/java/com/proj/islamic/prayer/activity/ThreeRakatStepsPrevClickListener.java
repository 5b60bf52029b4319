package com.proj.islamic.prayer.activity;

import android.view.View;

/**
 * Click handler that goes back through the three-rakat steps via previousStep.
 */
final class ThreeRakatStepsNextClickListener implements
		View.OnClickListener {

	ThreeRakatStepsNextClickListener(ThreeRakatSalatStepsActivity activity2) {
		this.activity = activity2;
	}

	final ThreeRakatSalatStepsActivity activity;

			@Override
			public final void onClick(View v) {
				this.activity.previousStep();
			}
		}
