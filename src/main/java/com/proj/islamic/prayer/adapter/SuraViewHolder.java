/*
 * Caches a dua menu row's two text views for view recycling.
 */
package com.proj.islamic.prayer.adapter;

import android.widget.TextView;

final class SuraViewHolder {

    TextView suraName;
    TextView ayahIndex;

}
