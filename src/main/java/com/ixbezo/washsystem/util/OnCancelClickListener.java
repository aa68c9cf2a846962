/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.ixbezo.washsystem.util;

public interface OnCancelClickListener {
	void onCancelClick();
}
