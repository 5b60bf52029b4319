/*
 * Salat pager adapter that also gives each page its prayer title.
 */
package com.proj.islamic.prayer.adapter;

import android.support.v4.app.FragmentManager;

public final class TitledSalatPagerAdapter extends SalatPagerAdapter {

    public TitledSalatPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps a non-negative index in range; position 7 gives 7 % 5 = 2, "Asr".
        return titles[position % titles.length];
    }

}
