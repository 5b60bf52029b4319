/*
 * Closes the dialog it is attached to directly through the passed DialogInterface, rather than
 * through one of the activity's dialog ids.
 */
package com.proj.islamic.prayer.activity;

import android.content.DialogInterface;

final class SuraWordByWordDialogCancelListener implements
			DialogInterface.OnClickListener {
	
	SuraWordByWordDialogCancelListener(SuraWordByWordActivity activity) {
			this.activity = activity;
		}
		
		final SuraWordByWordActivity activity;
		

			@Override
			public final void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}
