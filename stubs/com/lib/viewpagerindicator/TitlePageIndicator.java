package com.lib.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the page indicator library's title indicator, with only the members the app calls.
 * It shows the current page's title in the middle, its neighbours' titles at the sides, and follows
 * the bound pager. a() reloads the titles; a(float) sets the footer line height and b(float) the
 * underline height; a(b) picks how the current title is marked; b() draws it bold, c() draws the
 * footer line and d() fades the neighbouring titles.
 */
public class TitlePageIndicator extends View implements a, ViewPager.OnPageChangeListener {
    private ViewPager pager;
    private int current;
    private float lineHeight;
    private float underlineHeight;
    private b style;
    private boolean bold;
    private boolean footer;
    private boolean fade;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(18 * getResources().getDisplayMetrics().density);
    }

    public void a(ViewPager pager) {
        this.pager = pager;
        pager.setOnPageChangeListener(this);
        onPageSelected(pager.getCurrentItem());
    }

    public void a() {
        onPageSelected(pager.getCurrentItem());
    }

    public void a(float height) {
        lineHeight = height;
        invalidate();
    }

    public void b(float height) {
        underlineHeight = height;
        invalidate();
    }

    public void a(b style) {
        this.style = style;
        invalidate();
    }

    public void b() {
        bold = true;
        invalidate();
    }

    public void c() {
        footer = true;
        invalidate();
    }

    public void d() {
        fade = true;
        invalidate();
    }

    private CharSequence title(int position) {
        return pager.getAdapter().getPageTitle(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 2 + lineHeight + underlineHeight);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        float baseline = paint.getTextSize() * 1.3f;
        float width = getWidth();
        for (int i = current - 1; i <= current + 1; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            boolean selected = i == current;
            paint.setTypeface(selected && bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            paint.setColor(selected || !fade ? Color.WHITE : Color.GRAY);
            String text = title(i).toString();
            float textWidth = paint.measureText(text);
            float x = width / 2 + (i - current) * width / 3 - textWidth / 2;
            canvas.drawText(text, x, baseline, paint);
            if (selected && style == b.Underline) {
                canvas.drawRect(x, getHeight() - lineHeight - underlineHeight, x + textWidth, getHeight() - lineHeight, paint);
            }
        }
        if (footer) {
            paint.setColor(Color.WHITE);
            canvas.drawRect(0, getHeight() - lineHeight, width, getHeight(), paint);
        }
    }

    public void onPageSelected(int position) {
        current = position;
        setContentDescription(title(position));
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
