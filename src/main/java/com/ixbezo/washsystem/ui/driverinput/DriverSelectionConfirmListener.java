/*
 * Applies the driver picker's choice. Each driver goes through stateFromTempToSelect, and those
 * that are then selected are collected in list order. Their employee names are joined into the
 * page's total view before the dialog closes.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverEntity;

import app.crypto.CipherUtil;
import model.BaseSelectableItem;
import label.ClientLabelBinder;

import java.util.ArrayList;

public final class DriverSelectionConfirmListener implements View.OnClickListener {
    public final ReceiptInputPage page;
    public final DialogBuilder dialog;

    public DriverSelectionConfirmListener(ReceiptInputPage receiptInputPage, DialogBuilder dialogBuilder) {
        this.page = receiptInputPage;
        this.dialog = dialogBuilder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StringBuffer stringBuffer = new StringBuffer();
        ArrayList arrayList = new ArrayList();
        int i = 0;
        ReceiptInputPage receiptInputPage;
        while (true) {
            receiptInputPage = this.page;
            if (i >= receiptInputPage.images.size()) {
                break;
            }
            BaseSelectableItem baseSelectableItem = (DriverEntity) receiptInputPage.images.get(i);
            // The state change must come before isSelected, so that the check sees the confirmed
            // state and not the earlier one.
            baseSelectableItem.stateFromTempToSelect();
            if (baseSelectableItem.isSelected()) {
                arrayList.add(baseSelectableItem);
            }
            i++;
        }
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            // A separator is appended only when i2 differs from the index returned by
            // appendAndLastIndex, which is given the buffer, the name and the selected list.
            if (i2 != ClientLabelBinder.appendAndLastIndex(stringBuffer, ((DriverEntity) arrayList.get(i2)).EmployeeName, arrayList, 1)) {
                stringBuffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        // With no driver selected, the total view is set to an empty string.
        receiptInputPage.totalView.setText(stringBuffer.toString());
        this.dialog.dismissDialog();
    }
}
