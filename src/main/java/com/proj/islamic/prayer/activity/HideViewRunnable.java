/*
 * Sets one given text view to GONE when run, so the hiding can be posted or delayed instead of
 * done at once.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;
import android.widget.TextView;

final class HideViewRunnable implements Runnable {
		
		HideViewRunnable(
				SalatNecessaryActivity necessaryactivity,
				TextView textview) {
			activity = necessaryactivity;
			view = textview;
		}

	
		final SalatNecessaryActivity activity;

		private final TextView view;


		@Override
		public final void run() {
			this.view.setVisibility(View.GONE);
		}
	}
