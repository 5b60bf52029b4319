/*
 * Image view that takes the width it is offered and derives its height from the drawable's
 * intrinsic aspect ratio.
 */
package com.lib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = null;

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        try {
            // Example: width 300 and a 200 by 100 drawable give a height of 300 * 100 / 200 = 150,
            // with integer division truncating. With no drawable, or an intrinsic width of zero,
            // the exception is swallowed and the offered height is kept.
            d = getDrawable();

            // keep the drawable's aspect ratio at the measured width
            height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();

        } catch(Exception e) {

        }
        setMeasuredDimension(width, height);
    }
}
