/*
 * Jumps the activity's pager to the tapped list row and then hides the dua list, so row positions
 * must match pager page indices.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;
import android.widget.AdapterView;

final class DuaItemClickListener implements AdapterView.OnItemClickListener {
	final DuaActivity activity;

	DuaItemClickListener(DuaActivity duaactivity) {
		activity = duaactivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
	                              long id) {
		activity.viewPager.setCurrentItem(position);
		activity.hideDuaList();
	}
}
