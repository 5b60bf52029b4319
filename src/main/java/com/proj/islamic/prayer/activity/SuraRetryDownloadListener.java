/*
 * Dialog button handler that closes dialog 2000, the one SuraAudioDownloadTask shows on failure,
 * and then starts first-verse playback.
 */
package com.proj.islamic.prayer.activity;

import android.content.DialogInterface;

final class SuraRetryDownloadListener implements DialogInterface.OnClickListener {

    private final LatestSuraActivity activity;

    SuraRetryDownloadListener(final LatestSuraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog(2000);
        LatestSuraActivity.startFirstVersePlay(activity);
    }

}
