/*
 * Dismisses the DialogBuilder dialog it was built with; PieceGroupClickListener puts it on its
 * detail dialog's close button.
 */
package com.ixbezo.washsystem.ui.MyPiece;

import android.view.View;

import com.quatatia.view.DialogBuilder;

//dialog上关闭按钮事件
public final class DialogButtonListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DialogButtonListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
