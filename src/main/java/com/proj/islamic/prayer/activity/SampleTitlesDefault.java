package com.proj.islamic.prayer.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.lib.viewpagerindicator.TitlePageIndicator;
import com.proj.islamic.prayer.R;
import com.proj.islamic.prayer.adapter.SalatPagerAdapter;
import com.proj.islamic.prayer.adapter.TitledSalatPagerAdapter;

/**
 * Shows the salat pages in a ViewPager with a styled title indicator.
 */
public class SampleTitlesDefault extends FragmentActivity {

    SalatPagerAdapter pagerAdapter;
    ViewPager pager;
    com.lib.viewpagerindicator.a indicator;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_titles);

        pagerAdapter = new TitledSalatPagerAdapter(getSupportFragmentManager());

        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        // Bind the title indicator to the pager
        indicator = (TitlePageIndicator)findViewById(R.id.indicator);
        indicator.a(pager);

        TitlePageIndicator titleIndicator = (TitlePageIndicator)findViewById(R.id.indicator);
        indicator = titleIndicator;
        titleIndicator.a(pager);
        // Sizes below are in dp times density, so 3.0f on a screen with density 2 passes 6 pixels.
        final float density = getResources().getDisplayMetrics().density;
        // Colour 0 is fully transparent in ARGB.
        titleIndicator.setBackgroundColor(0);
        titleIndicator.a();
        titleIndicator.a(1.0f * density);
        titleIndicator.b(3.0f * density);
        titleIndicator.a(com.lib.viewpagerindicator.b.Underline);
        titleIndicator.d();
        titleIndicator.b();
        titleIndicator.c();
    }
}
