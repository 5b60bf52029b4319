/*
 * Lists sura names paired with verse references, read from two string-array resources when the
 * adapter is built. Rows reuse recycled views through a SuraViewHolder stored in the view's tag.
 */
package com.proj.islamic.prayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.proj.islamic.prayer.R;

public final class DuaMenuAdapter extends BaseAdapter {

    String[] suraNames;
    String[] verseNumbers;

    LayoutInflater inflater;

    public DuaMenuAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        suraNames = context.getResources().getStringArray(R.array.dua_sura_names);
        verseNumbers = context.getResources().getStringArray(R.array.dua_verse_num);
    }

    @Override
    public int getCount() {
        // Count comes from suraNames alone, so verseNumbers must hold at least as many entries or
        // indexing it fails.
        return suraNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Joins both arrays into one string, for example "Sura: " plus the name, a newline, then
        // the verse entry.
        return "Sura: " + suraNames[position] + "\n" + verseNumbers[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SuraViewHolder viewHolder;
        // A fresh row is inflated and its text views are cached in a holder; a recycled row reuses
        // the holder from its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.dua_menu_item_layout, null);
            viewHolder = new SuraViewHolder();
            viewHolder.suraName = ((TextView) view.findViewById(R.id.sura_name));
            viewHolder.ayahIndex = ((TextView) view.findViewById(R.id.ayah_index));
            view.setTag(viewHolder);
        } else {
            viewHolder = (SuraViewHolder) view.getTag();
        }

        viewHolder.suraName.setText("Sura: " + suraNames[position]);
        viewHolder.ayahIndex.setText(verseNumbers[position]);

        return view;
    }

}
