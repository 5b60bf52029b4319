package com.proj.islamic.prayer.activity;

import android.view.View;

final class SuraResumeListener implements View.OnClickListener {

    private final LatestSuraActivity activity;

    SuraResumeListener(final LatestSuraActivity activity) {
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
