package com.proj.islamic.prayer.activity;

import android.view.View;

import com.proj.islamic.prayer.R;

/**
 * Runnable for hiding the loading progress if it is loading
 * 
 */
final class HideLoadingRunnable implements Runnable {

	final SListActivity activity;

	HideLoadingRunnable(SListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Hides both the spinner and its label. Setting GONE again has no further effect.
		activity.findViewById(R.id.loading_progress).setVisibility(
				View.GONE);
		activity.findViewById(R.id.text_loading).setVisibility(
				View.GONE);
	}
}
