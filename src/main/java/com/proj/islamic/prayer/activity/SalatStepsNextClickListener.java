/*
 * Holds the activity and forwards every click to showNextStep. Keeping the screen on its last step
 * when clicked again is left to the activity.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

/**
 * Click handler that moves the steps activity forward one step.
 */
final class SalatStepsNextClickListener implements View.OnClickListener {
			
		
		
		SalatStepsNextClickListener(SalatStepsActivity activity) {
			this.activity = activity;
		}
		
		final SalatStepsActivity activity;

	 @Override
		public final void onClick(View view) {
			this.activity.showNextStep();
		}
	}
