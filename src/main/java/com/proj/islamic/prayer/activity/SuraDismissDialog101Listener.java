/*
 * Dialog button handler that dismisses the activity's managed dialog 101, whichever button was
 * pressed and whatever dialog instance is passed in.
 */
package com.proj.islamic.prayer.activity;

import android.content.DialogInterface;

final class SuraDismissDialog101Listener implements DialogInterface.OnClickListener {

    private final LatestSuraActivity activity;

    SuraDismissDialog101Listener(final LatestSuraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog(101);
    }

}
