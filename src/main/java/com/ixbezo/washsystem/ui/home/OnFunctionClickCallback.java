/*
 * Single-method callback interface passing an int type and a permission string.
 */
package com.ixbezo.washsystem.ui.home;

public interface OnFunctionClickCallback {
    void onFunctionClick(int type, String permission);
}
