/*
 * Dialog button handler that closes the dialog it was clicked in, whichever button was pressed.
 */
package com.proj.islamic.prayer.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    private final LatestSuraActivity activity;

    DialogDismissListener(final LatestSuraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
