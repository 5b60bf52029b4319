/*
 * Keeps the activity's title text in step with the pager: each page selection shows titles at that
 * position, so titles needs one entry per page. Scroll events are ignored.
 */
package com.proj.islamic.prayer.activity;

import android.support.v4.view.ViewPager;

final class SalatNecessaryPageListener implements ViewPager.OnPageChangeListener {
	
	SalatNecessaryPageListener(
			SalatNecessaryActivity
			activity) {
		this.activity = activity;
	}
	final SalatNecessaryActivity activity;

	@Override
	public final void onPageSelected(int position) {
		this.activity.titleView
				.setText(this.activity.titles[position]);

	}

	@Override
	public final void onPageScrolled(int position,
			float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}
}
