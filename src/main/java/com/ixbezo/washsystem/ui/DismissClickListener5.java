/*
 * Click handler whose only job is to close the DialogBuilder dialog it was built with.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

// 关闭Dialog
public final class DismissClickListener5 implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DismissClickListener5(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
