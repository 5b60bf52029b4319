/*
 * Opens the list activity's language popup on each click, passing the clicked view to the popup's
 * show call.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

final class SuraItemClickListener implements View.OnClickListener {

	final SListActivity activity;

	SuraItemClickListener(SListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.languagePopup.show(view);
	}
}
