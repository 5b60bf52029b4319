/*
 * Handles a click on one popup row. It reports the row's action id to the popup's listener, then
 * dismisses the popup unless the ActionItem at that row reports itself selected.
 */
package com.lib.view;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

	private final int actionIndex;
	private final int position;
	
	final ActionPopup owner;
	
	ActionClickListener(ActionPopup owner, int index, int actionId) {
	    this.owner = owner;
		this.position   = index;
		actionIndex     = actionId;
	}
	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onActionSelected(actionIndex);
		}
		
		if (!owner.getAction(position).isSelected()) {
		    // Set before dismiss, so the popup's dismissed flag already reads true while it
		    // closes.
		    owner.dismissed = true;
		    owner.dismiss();   
		}
	}
}
