/*
 * Runnable that removes the given text view from the layout when run, so it no longer takes space;
 * it touches a view, so it belongs on the UI thread.
 */
package com.proj.islamic.prayer.activity;

import android.view.View;
import android.widget.TextView;

final class DuaHideTextTask implements Runnable {

    private final TextView textView;
    private final DuaActivity activity;

    DuaHideTextTask(final DuaActivity activity, final TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void run() {
        textView.setVisibility(View.GONE);
    }

}
