/*
 * Dialog button handler that restores the play button and hides pause, putting the sura controls
 * back in their idle state without touching the dialog.
 */
package com.proj.islamic.prayer.activity;

import android.content.DialogInterface;
import android.view.View;

final class SuraShowRetryPanelListener implements DialogInterface.OnClickListener {

    private final LatestSuraActivity activity;

    SuraShowRetryPanelListener(final LatestSuraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.playButton.setVisibility(View.VISIBLE);
        activity.pauseButton.setVisibility(View.GONE);

    }

}
