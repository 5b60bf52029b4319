/*
 * Marker interface with no methods, held by ActionPopup as its dismissListener.
 */
package com.lib.view;

public interface DismissListener {
}
