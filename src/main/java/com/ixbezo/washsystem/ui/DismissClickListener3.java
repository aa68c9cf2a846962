/*
 * Click listener that closes the dialog of the given DialogBuilder whenever the view is tapped.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

/**
 * 关闭对话框的点击监听器
 */
public final class DismissClickListener3 implements View.OnClickListener {
    public final DialogBuilder dialog;
    public DismissClickListener3(final DialogBuilder dialog) { this.dialog = dialog; }
    @Override public void onClick(final View v) { dialog.dismissDialog(); }
}
