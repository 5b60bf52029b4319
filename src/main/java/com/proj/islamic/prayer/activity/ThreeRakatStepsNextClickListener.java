/*
 * Click handler that advances the three-rakat steps screen by calling the activity's nextStep,
 * holding no state of its own.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

final class ThreeRakatStepsNextClickListener implements View.OnClickListener {
		
		 ThreeRakatStepsNextClickListener(ThreeRakatSalatStepsActivity activity) {
			this.activity = activity;
		}
		final ThreeRakatSalatStepsActivity activity;
		@Override
		public final void onClick(View view) {
			this.activity.nextStep();
		}
	}
