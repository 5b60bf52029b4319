/*
 * Forwards every click to showPreviousStep on the held activity. Staying on the first step is the
 * activity's job, not this listener's.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

/**
 * Click handler that moves the steps activity back one step.
 */
final class SalatStepsPrevClickListener implements View.OnClickListener {
		
	 SalatStepsPrevClickListener(SalatStepsActivity activity) {
			this.activity = activity;
		}
		final SalatStepsActivity activity;
		@Override
		public final void onClick(View view) {
			this.activity.showPreviousStep();
		}
	}
