/*
 * Caches a verse row's image and text views for recycling.
 */
package com.proj.islamic.prayer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class VerseViewHolder {

    ImageView arabicImage;
    TextView bengaliText;

}
