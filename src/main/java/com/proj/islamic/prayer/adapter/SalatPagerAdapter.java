/*
 * Fragment pager adapter with one SalatFragment per title, created for the page index.
 */
package com.proj.islamic.prayer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SalatPagerAdapter extends FragmentPagerAdapter {

    protected static final String[] titles = {"Fajr", "Duhr", "Asr", "Magrib", "Isha"};

    /**
     * Five pages, one per entry in titles.
     */
    private int count = titles.length;

    public SalatPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each index 0 to 4 maps to one fragment layout.
        return (SalatFragment.newInstance(position));
    }

    @Override
    public int getCount() {
        return (count);
    }

}
