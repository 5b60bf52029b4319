/*
 * Button handler that only dismisses dialog 104, shown by the sura load task when an ApiException
 * carries a status other than 404.
 */
package com.proj.islamic.prayer.activity;

import android.content.DialogInterface;

final class SuraWordByWordDialogRetryListener implements
		DialogInterface.OnClickListener {

	SuraWordByWordDialogRetryListener(SuraWordByWordActivity activity) {
		this.activity = activity;
	}

	final SuraWordByWordActivity activity;

		@Override
	public final void onClick(DialogInterface dialog, int which) {

		this.activity.dismissDialog(104);
	}
}
