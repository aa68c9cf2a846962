/*
 * Click handler that dismisses the given dialog. SupplierSelectClickListener puts it on the
 * buttons of the add-supplier dialog so a press closes that dialog.
 */
package com.ixbezo.washsystem.ui.goodInput;

import android.view.View;

import com.quatatia.view.DialogBuilder;

/**
 * 点击后关闭弹框。
 */
public final class DialogOpenClickListener implements View.OnClickListener {

    public final DialogBuilder dialog;

    public DialogOpenClickListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
