/*
 * Receives the action id of the ActionItem whose popup row was clicked.
 */
package com.lib.view;

public interface ActionSelectedListener {
	public void onActionSelected(int actionId);
}
