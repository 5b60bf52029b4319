package com.proj.islamic.prayer.activity;

import android.view.View;

/**
 * Click handler that moves the steps activity forward one step.
 */
final class SalatStepsBackClickListener implements View.OnClickListener {
			
		
		
		SalatStepsBackClickListener(SalatStepsActivity acti) {
			this.activity = acti;
		}
		
		final SalatStepsActivity activity;

	 @Override
		public final void onClick(View view) {
			this.activity.showNextStep();
		}
	}
