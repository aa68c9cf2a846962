/*
 * Click handler that closes the dialog held by its DialogBuilder; the fragment attaches it to the
 * customer picker's cancel button.
 */
package com.ixbezo.washsystem.ui.PlaceOrder;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class CloseDialogListener implements View.OnClickListener {
    public final DialogBuilder dialog;
    public CloseDialogListener(DialogBuilder dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }

}
