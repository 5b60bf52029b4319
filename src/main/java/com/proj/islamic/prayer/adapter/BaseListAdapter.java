/*
 * Abstract list adapter that keeps a raw List handed in through setItems, together with an
 * inflater and the context taken at construction. Count and item lookup treat a null list as
 * empty, and subclasses supply getView and read the protected fields directly.
 */
package com.proj.islamic.prayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {

	/**
	 * Stays null until setItems is called, so getCount reports 0 and getItem returns null.
	 */
	protected List items = null;
	protected LayoutInflater inflater;
	protected Context context;

	public BaseListAdapter(Context context) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	/**
	 * Set the items.
	 *
	 * @param items
	 *            - List of objects to be displayed in the ListView
	 */
	public final void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		if (items != null) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
}
