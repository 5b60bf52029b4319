package com.lib.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Stand-in for the page indicator library: a view bound to a ViewPager.
 */
public interface a {
    void a(ViewPager pager);
}
