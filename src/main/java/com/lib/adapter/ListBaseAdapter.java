/*
 * Abstract list adapter holding a raw item list and an inflater for subclasses' getView; a null
 * list behaves as an empty one.
 */
package com.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListBaseAdapter extends BaseAdapter {
	protected List items = null;
	protected LayoutInflater inflater;
	protected Context context;
	protected boolean loadFromAssets = false;

	public ListBaseAdapter(final Context context) {
		this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.context = context;
	}

	/**
	 * Replaces the list reference without copying it or calling notifyDataSetChanged;
	 * loadFromAssets is only stored here for subclasses to read.
	 */
	public final void setItems(final List items, final boolean loadFromAssets) {
		this.items = items;
		this.loadFromAssets = loadFromAssets;
	}

	public int getCount() {
		int i = 0;
		if (this.items != null)
			i = this.items.size();
		
		return i;
	}

	public Object getItem(final int position) {
		if (this.items != null)
			return this.items.get(position);
		
		return null;
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(final int position) {
		return 0L;
	}
}
