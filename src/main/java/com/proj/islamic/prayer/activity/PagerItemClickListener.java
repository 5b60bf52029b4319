/*
 * Handles a tap on a list entry by moving the activity's view pager to the same position, then
 * hiding the dua list.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;
import android.widget.AdapterView;

final class PagerItemClickListener implements AdapterView.OnItemClickListener {

	final SalatNecessaryActivity activity;

	PagerItemClickListener(SalatNecessaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> adapterView,
			final View view, final int pos, final long id) {
		// The position is passed straight through, so list entry order must match pager page
		// order.
		activity.viewPager.setCurrentItem(pos);
		activity.hideDuaList();
	}
}
