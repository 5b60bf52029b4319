/*
 * Reverses SalatStepsHideDetailClickListener and reads stepImage and showImageButton from the
 * activity when clicked, so both fields must be set before any click.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

/**
 * Shows the step image again and hides the button that reveals it.
 */
final class SalatStepsShowDetailClickListener implements View.OnClickListener {
		
		SalatStepsShowDetailClickListener(SalatStepsActivity activity) {
			this.activity = activity;
		}
		final SalatStepsActivity activity;

		@Override
		public final void onClick(View view) {
			this.activity.stepImage.setVisibility(View.VISIBLE);
			this.activity.showImageButton.setVisibility(View.GONE);
		}
	}
