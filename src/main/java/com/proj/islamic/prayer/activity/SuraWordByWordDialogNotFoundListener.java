/*
 * Button handler for dialog 404, which the sura load task shows when the server answers with
 * status 404; it only dismisses that dialog.
 */
package com.proj.islamic.prayer.activity;

import android.content.DialogInterface;

final class SuraWordByWordDialogNotFoundListener implements
		DialogInterface.OnClickListener {
	SuraWordByWordDialogNotFoundListener(SuraWordByWordActivity activity) {
		this.activity = activity;

	}

	final SuraWordByWordActivity activity;

		@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.dismissDialog(404);
	}
}
