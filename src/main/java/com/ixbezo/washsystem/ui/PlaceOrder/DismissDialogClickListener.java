/*
 * Click handler that dismisses its DialogBuilder's dialog; the customer picker attaches one to the
 * title bar's back icon and another to the close area.
 */
package com.ixbezo.washsystem.ui.PlaceOrder;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final DialogBuilder dialog;
    public DismissDialogClickListener(DialogBuilder dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
