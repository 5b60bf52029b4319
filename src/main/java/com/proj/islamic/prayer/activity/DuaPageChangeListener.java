package com.proj.islamic.prayer.activity;

import android.support.v4.view.ViewPager;

final class DuaPageChangeListener implements ViewPager.OnPageChangeListener {

    private final DuaActivity activity;

    DuaPageChangeListener(final DuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int arg0) {
        activity.titleView.setText(new StringBuilder(String.valueOf(activity.suraNames[arg0])).append("\n")
                .append(activity.verseNumbers[arg0]).toString());
    }

}
