/*
 * Click listener that dismisses the DialogBuilder given at construction whenever its view is
 * clicked, and holds no other state.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public class DialogDismissClickListener2 implements View.OnClickListener
{
    DialogBuilder dialog;
    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }

    public DialogDismissClickListener2(DialogBuilder dialog)
    {
        this.dialog=dialog;
    }
}
