/*
 * Renders Sura items from the inherited list into three text views showing id, name and verse
 * count. One sura id gets a fixed label.
 */
package com.proj.islamic.prayer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.proj.islamic.prayer.R;
import com.proj.islamic.prayer.data.Sura;

public final class SuraInfoAdapter extends BaseListAdapter {

	public SuraInfoAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		// Recycled rows are reused, but each text view is looked up again on every call.
		if (view == null) {
			view = inflater.inflate(R.layout.sura_list_item, null);
		}

		// Assumes setItems was given a non-null list holding only Sura objects; otherwise this
		// throws.
		Sura sura = (Sura) items.get(position);
		TextView convert = (TextView) view.findViewById(R.id.txt_sura_id);
		convert.setText("" + sura.suraId);

		String temp = sura.suraName;
		// For id 59 the stored name is replaced by a two-line label naming verses 18 to 24.
		if (sura.suraId == 59) {
			temp = "Surah Al Hashr \n(Verses 18-24)";
		}
		convert = (TextView) view.findViewById(R.id.txt_sura_name);
		convert.setText(temp);

		convert = (TextView) view.findViewById(R.id.txt_varse_count);
		convert.setText("" + sura.verseCount);

		return view;
	}

}
