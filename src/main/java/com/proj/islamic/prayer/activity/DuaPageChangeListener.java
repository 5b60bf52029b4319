/*
 * Pager listener that retitles the dua screen with the sura name and verse number of each page as
 * it becomes selected; the scroll callbacks are left empty.
 */
package com.proj.islamic.prayer.activity;

import android.support.v4.view.ViewPager;

final class DuaPageChangeListener implements ViewPager.OnPageChangeListener {

    private final DuaActivity activity;

    DuaPageChangeListener(final DuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Both arrays are indexed by page position, so each needs an entry for every page. The
        // name and the number go on separate lines.
        activity.titleView.setText(activity.suraNames[position] + "\n"
                + activity.verseNumbers[position]);
    }

}
