/*
 * Callback for the queued verse-list load. It adds the activity's header to the verse list and, if
 * the result holds a list under varse_list, fills the adapter and attaches it.
 */
package com.proj.islamic.prayer.activity;

import android.util.Log;

import java.util.List;

import com.lib.net.ArgsMap;
import com.lib.net.DownloadCallback;

final class VerseListLoadCallback implements DownloadCallback {

    private final LatestSuraActivity activity;

    VerseListLoadCallback(LatestSuraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ArgsMap result) {
        // The header goes in before setAdapter, which older ListView versions require. It is added
        // even when no list arrives.
        activity.verseListView.addHeaderView(activity.createHeaderView());

        final List verseList = (List) result.get("varse_list");
        Log.i("t", "list " + verseList);

        if (verseList != null) {
            activity.verseAdapter.setItems(verseList, false);
            activity.verseListView.setAdapter(activity.verseAdapter);

            activity.verseAdapter.notifyDataSetChanged();
        }
    }

}
