/*
 * Single-method callback that takes no arguments and returns a boolean to its caller.
 */
package com.ixbezo.washsystem.util;

public interface OnOkClickListener {
	public boolean onOkClick();
}
