/*
 * Cancels the driver picker: each driver in the page's images list goes through
 * stateFromSelectToTemp, the same step the picker takes when it opens, and the dialog is dismissed
 * only after the loop ends.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverEntity;

public final class DriverSelectionCancelListener implements View.OnClickListener {
    public final ReceiptInputPage page;
    public final DialogBuilder dialog;

    public DriverSelectionCancelListener(ReceiptInputPage receiptInputPage, DialogBuilder dialogBuilder) {
        this.page = receiptInputPage;
        this.dialog = dialogBuilder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 0;
        while (true) {
            ReceiptInputPage receiptInputPage = this.page;
            // With an empty list the dialog is dismissed at once, with no state changes.
            if (i >= receiptInputPage.images.size()) {
                this.dialog.dismissDialog();
                return;
            } else {
                ((DriverEntity) receiptInputPage.images.get(i)).stateFromSelectToTemp();
                i++;
            }
        }
    }
}
