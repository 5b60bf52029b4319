/*
 * Lists title strings from a string-array resource, reusing the dua menu row layout. The verse
 * field is hidden and the title gets density-scaled padding.
 */
package com.proj.islamic.prayer.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.proj.islamic.prayer.R;

public final class SalatTitleAdapter extends BaseAdapter {

    String[] titles;

    LayoutInflater inflater;

    /**
     * Starts as 10 and the constructor turns it into pixels; at density 2.0 it becomes 20.
     */
    int padding = 10;

    public SalatTitleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        titles = context.getResources().getStringArray(R.array.salat_necessary_titles);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        padding = (int) (padding * displayMetrics.density);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TitleViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.dua_menu_item_layout, null);
            viewHolder = new TitleViewHolder();

            viewHolder.title = ((TextView) view.findViewById(R.id.sura_name));
            // With padding 20 this sets left 10, top 20, right 5 and bottom 10; the right value 5
            // is raw pixels, not scaled.
            viewHolder.title.setPadding(padding / 2, padding, 5, padding / 2);
            // The row layout also holds a second text view that this list does not use, so it is
            // removed from layout.
            view.findViewById(R.id.ayah_index).setVisibility(View.GONE);

            view.setTag(viewHolder);
        } else {
            viewHolder = (TitleViewHolder) view.getTag();
        }
        viewHolder.title.setText(titles[position]);

        return view;
    }

}
