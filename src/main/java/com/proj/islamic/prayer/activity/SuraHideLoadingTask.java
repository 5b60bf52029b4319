/*
 * Runnable that hides the sura screen's loading spinner and loading text by setting both views to
 * GONE.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;

import com.proj.islamic.prayer.R;

final class SuraHideLoadingTask implements Runnable {

    private final LatestSuraActivity activity;

    SuraHideLoadingTask(final LatestSuraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both views are looked up by id on each run, so both must exist in the current layout, or
        // findViewById returns null.
        final View loadingProgressView = activity.findViewById(R.id.loading_progress);
        loadingProgressView.setVisibility(View.GONE);

        final View loadingTextView = activity.findViewById(R.id.text_loading);
        loadingTextView.setVisibility(View.GONE);
    }
}
