package com.proj.islamic.prayer.activity;

import android.view.View;

/**
 * Click handler that moves the steps activity back one step.
 */
final class SalatStepsForwardClickListener implements View.OnClickListener {
		
	 SalatStepsForwardClickListener(SalatStepsActivity acti) {
			this.activity = acti;
		}
		final SalatStepsActivity activity;
		@Override
		public final void onClick(View view) {
			this.activity.showPreviousStep();
		}
	}
