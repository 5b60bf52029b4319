/*
 * Dialog button handler whose onClick is empty, so pressing the button runs no code of its own.
 */
package com.proj.islamic.prayer.activity;

import android.content.DialogInterface;

final class SuraNoOpDialogListener implements DialogInterface.OnClickListener {

    private final LatestSuraActivity activity;

    SuraNoOpDialogListener(final LatestSuraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
