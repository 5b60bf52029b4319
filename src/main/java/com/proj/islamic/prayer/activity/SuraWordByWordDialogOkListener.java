/*
 * Button handler that dismisses dialog 101, which the sura load task shows for failures that are
 * not an ApiException.
 */
package com.proj.islamic.prayer.activity;

import android.content.DialogInterface;

final class SuraWordByWordDialogOkListener implements
			DialogInterface.OnClickListener {
	
	SuraWordByWordDialogOkListener(SuraWordByWordActivity activity) {
		this.activity = activity;
	}
	final SuraWordByWordActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.dismissDialog(101);
	}
}
