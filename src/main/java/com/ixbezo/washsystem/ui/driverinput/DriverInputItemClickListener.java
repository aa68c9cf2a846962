/*
 * Opens a centered dialog on a receipt input page for adding a text entry to a list of driver
 * input items. The dialog holds a header, one single-line text input and a two-button row, and it
 * is sized from the screen width. Every button is first given a dismiss listener. The right button
 * is then given a TagClickListener built from the input row, the dialog, the item list and the
 * adapter, so that it can read the typed text and update the list.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.MultiTypeItemAdapter2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;

import java.util.ArrayList;

public final class DriverInputItemClickListener implements View.OnClickListener {
    public final ReceiptInputPage page;
    public final ArrayList items;
    public final MultiTypeItemAdapter2 adapter;
    public final DriverInputItem item;

    public DriverInputItemClickListener(ReceiptInputPage receiptInputPage, ArrayList arrayList, MultiTypeItemAdapter2 multiTypeItemAdapter2, DriverInputItem driverInputItem, TextView textView) {
        this.page = receiptInputPage;
        this.items = arrayList;
        this.adapter = multiTypeItemAdapter2;
        this.item = driverInputItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = ReceiptInputPage.DEFAULT_INDEX;
        final ReceiptInputPage receiptInputPage = this.page;
        // The clicked item's string is logged before the dialog is built.
        Log.i(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + this.item.getString());
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(receiptInputPage.getcontext(), null);
        brickLinearLayout.addDefaultHeader(receiptInputPage.getString(R.string.add_text));
        BrickLinearLayout.RowViews rowViewsAddSingleLineInputRow = brickLinearLayout.addSingleLineInputRow();
        // The same string resource serves as both label and hint, the input starts with empty
        // text, and BrickCallbackAdapter is passed as its callback.
        rowViewsAddSingleLineInputRow.bindTextInput(receiptInputPage.getString(R.string.ixbezo_string_000766), receiptInputPage.getString(R.string.ixbezo_string_000766), "", new BrickCallbackAdapter());
        BrickLinearLayout.ButtonRowViews buttonRowViewsAddTwoButtonRow = brickLinearLayout.addTwoButtonRow();
        // Setting the dismiss listener on all buttons first means that the later right-button call
        // is the only one that differs.
        buttonRowViewsAddTwoButtonRow.setAllClickListeners(new DialogDismissListener(dialogBuilder));
        buttonRowViewsAddTwoButtonRow.setRightClickListeners(new TagClickListener(receiptInputPage, rowViewsAddSingleLineInputRow, dialogBuilder, this.items, this.adapter));
        dialogBuilder.contentView = brickLinearLayout;
        // The width is 80% of the screen width, truncated to an int: a 1080-pixel screen gives 864
        // pixels.
        double screenWidth = DeviceInfo2.getScreenWidth();
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams((int) (screenWidth * 0.8d), -2);
        dialogParams.windowAnimations = R.style.dialogWindowAnim1;
        dialogParams.gravity = Gravity.CENTER;
        dialogBuilder.params = dialogParams;
        dialogBuilder.showDialog(receiptInputPage.getcontext(), null, true);
    }
}
