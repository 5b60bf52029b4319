/*
 * Caches a title row's single text view for recycling in lists.
 */
package com.proj.islamic.prayer.adapter;

import android.widget.TextView;

final class TitleViewHolder {

    TextView title;

}
