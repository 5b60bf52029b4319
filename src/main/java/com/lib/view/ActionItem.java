/*
 * Holds the id, title and icon of one popup row, plus a selected flag that defaults to false. The
 * no-argument form uses id -1 and no title or icon, which addAction renders by hiding both views.
 */
package com.lib.view;

import android.graphics.drawable.Drawable;

public final class ActionItem  {
    private String title;
	private Drawable icon;
	private int actionId = -1;
	
	private boolean selected;
	
	public ActionItem(int actionId, String title, Drawable icon) {
		this.title      = title;
		this.icon       = icon;
		this.actionId   = actionId;
	}

	public ActionItem() {
		this(-1, null, null);
	}

	public final String getTitle() {
		return title;
	}

	public final Drawable getIcon() {
		return icon;
	}

	public final int getActionId() {
		return actionId;
	}
    
    public final boolean isSelected() {
        return selected;
    }
}
