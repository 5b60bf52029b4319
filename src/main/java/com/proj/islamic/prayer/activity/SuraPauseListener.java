/*
 * Pause handler for sura playback: it raises the shared static paused flag, swaps the pause button
 * for the play button and stops the activity's player.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

final class SuraPauseListener implements View.OnClickListener {

    private final LatestSuraActivity activity;

    SuraPauseListener(final LatestSuraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        LatestSuraActivity.paused.set(true);
        activity.playButton.setVisibility(View.VISIBLE);
        activity.pauseButton.setVisibility(View.GONE);
        activity.player.stop();
    }
}
