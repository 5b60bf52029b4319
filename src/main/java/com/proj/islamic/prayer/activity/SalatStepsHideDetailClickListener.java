/*
 * Paired with SalatStepsShowDetailClickListener, which undoes both changes. It reads the
 * activity's package-visible stepImage and showImageButton fields at click time.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

/**
 * Hides the step image and shows the button that brings it back.
 */
final class SalatStepsHideDetailClickListener implements View.OnClickListener {
		
		SalatStepsHideDetailClickListener(SalatStepsActivity activity) {
			this.activity = activity;
		}
		final SalatStepsActivity activity;

		@Override
		public final void onClick(View view) {
			this.activity.stepImage.setVisibility(View.GONE);
			this.activity.showImageButton.setVisibility(View.VISIBLE);
		}
	}
