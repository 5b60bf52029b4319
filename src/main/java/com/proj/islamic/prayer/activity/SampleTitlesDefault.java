/*
 * Hosts the salat fragments from TitledSalatPagerAdapter in a ViewPager and binds a
 * TitlePageIndicator to it, so the page titles scroll with the pages. After binding, the indicator
 * is styled in code with a transparent background, a thin blue footer line with an underline under
 * the selected title, translucent white titles and a bold, opaque white selected title.
 */
package com.proj.islamic.prayer.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;
import com.proj.islamic.prayer.R;
import com.proj.islamic.prayer.adapter.SalatPagerAdapter;
import com.proj.islamic.prayer.adapter.TitledSalatPagerAdapter;

/**
 * Shows the salat pages in a ViewPager with a styled title indicator.
 */
public class SampleTitlesDefault extends FragmentActivity {

    SalatPagerAdapter pagerAdapter;
    ViewPager pager;
    PageIndicator indicator;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_titles);

        pagerAdapter = new TitledSalatPagerAdapter(getSupportFragmentManager());

        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        // Bind the title indicator to the pager
        indicator = (TitlePageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        TitlePageIndicator titleIndicator = (TitlePageIndicator)findViewById(R.id.indicator);
        indicator = titleIndicator;
        titleIndicator.setViewPager(pager);
        // Footer sizes are given in dp and multiplied by the screen density, so at density 2.0 the
        // line is 2 px and the underline 6 px tall.
        final float density = getResources().getDisplayMetrics().density;
        titleIndicator.setBackgroundColor(0);
        // The colours are the library's defaults for a dark background.
        titleIndicator.setFooterColor(0xFF33B5E5);
        titleIndicator.setFooterLineHeight(1.0f * density);
        titleIndicator.setFooterIndicatorHeight(3.0f * density);
        titleIndicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.Underline);
        // Alpha 0xBB leaves unselected titles partly transparent next to the fully opaque selected
        // one.
        titleIndicator.setTextColor(0xBBFFFFFF);
        titleIndicator.setSelectedColor(0xFFFFFFFF);
        titleIndicator.setSelectedBold(true);
    }
}
