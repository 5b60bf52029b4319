package com.proj.islamic.prayer.activity;

import android.view.View;

/**
 * Click handler that advances the three-rakat steps through nextStep.
 */
final class ThreeRakatStepsPrevClickListener implements View.OnClickListener {
		
		 ThreeRakatStepsPrevClickListener(ThreeRakatSalatStepsActivity acti) {
			this.activity = acti;
		}
		final ThreeRakatSalatStepsActivity activity;
		@Override
		public final void onClick(View view) {
			this.activity.nextStep();
		}
	}
