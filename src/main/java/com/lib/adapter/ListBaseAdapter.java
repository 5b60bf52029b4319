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

	public ListBaseAdapter(final Context paramContext) {
		this.inflater = ((LayoutInflater) paramContext.getSystemService("layout_inflater"));
		this.context = paramContext;
	}

	public final void setItems(final List paramList, final boolean paramBoolean) {
		this.items = paramList;
		this.loadFromAssets = paramBoolean;
	}

	public int getCount() {
		int i = 0;
		if (this.items != null)
			i = this.items.size();
		
		return i;
	}

	public Object getItem(final int paramInt) {
		if (this.items != null)
			return this.items.get(paramInt);
		
		return null;
	}

	public long getItemId(final int paramInt) {
		return 0L;
	}
}
