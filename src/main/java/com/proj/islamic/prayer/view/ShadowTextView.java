/*
 * Gives text an embossed look by setting an EmbossMaskFilter on the view's own paint. Both
 * constructors call initShadow after the superclass constructor has run.
 */
package com.proj.islamic.prayer.view;

import android.content.Context;
import android.graphics.EmbossMaskFilter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with shadow
 */
public class ShadowTextView extends TextView {
    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow();
    }


	public ShadowTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        initShadow();
	}

	private void initShadow() {
        float[] direction = new float[] { 0, -1, 0.5f };
        // The arguments are the light direction, ambient light 0.80, specular highlight 15 and
        // blur radius 1.
        EmbossMaskFilter emf = new EmbossMaskFilter(direction, 0.80f, 15, 1);
        this.getPaint().setMaskFilter(emf);
    }
}
