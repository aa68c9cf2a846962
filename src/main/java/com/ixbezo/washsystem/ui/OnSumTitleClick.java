/*
 * A deprecated interface with a single method, nSumTitleClick, which takes no arguments.
 */
package com.ixbezo.washsystem.ui;

@Deprecated
public interface OnSumTitleClick {
    public void nSumTitleClick();
}
