/*
 * Holds one DialogBuilder and dismisses its dialog on each click, ignoring which view was clicked.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

/**
 * 关闭弹出框的点击事件
 */
public final class SearchDialogDismissListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public SearchDialogDismissListener(DialogBuilder dialogIn) {
        dialog = dialogIn;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
