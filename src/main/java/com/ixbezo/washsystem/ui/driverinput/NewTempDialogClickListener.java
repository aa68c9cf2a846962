/*
 * Opens a centered dialog on a new-template driver input page for adding a text entry to a list of
 * items. The dialog holds a header, a single-line text input and a two-button row. Every button
 * first gets a DialogDismissClickListener. The right button is then given a TagClickListener with
 * the input row, the dialog, the item list and the adapter, so that it can read the typed text and
 * update the list.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.MultiTypeItemAdapter2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util3.DeviceInfo2;

import java.util.ArrayList;

public final class NewTempDialogClickListener implements View.OnClickListener {
    public final DriverInputNewTempPage page;
    public final ArrayList items;
    public final MultiTypeItemAdapter2 adapter;

    public NewTempDialogClickListener(DriverInputNewTempPage driverInputNewTempPage, ArrayList arrayList, MultiTypeItemAdapter2 multiTypeItemAdapter2, DriverInputItem driverInputItem, TextView textView) {
        this.page = driverInputNewTempPage;
        this.items = arrayList;
        this.adapter = multiTypeItemAdapter2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = DriverInputNewTempPage.initialIndex;
        final DriverInputNewTempPage driverInputNewTempPage = this.page;
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(driverInputNewTempPage.getcontext(), null);
        brickLinearLayout.addDefaultHeader(driverInputNewTempPage.getString(R.string.add_text));
        BrickLinearLayout.RowViews rowViewsAddSingleLineInputRow = brickLinearLayout.addSingleLineInputRow();
        // The same string resource serves as label and hint, the input starts with empty text, and
        // BrickCallbackAdapter is passed as its callback.
        rowViewsAddSingleLineInputRow.bindTextInput(driverInputNewTempPage.getString(R.string.ixbezo_string_000766), driverInputNewTempPage.getString(R.string.ixbezo_string_000766), "", new BrickCallbackAdapter());
        BrickLinearLayout.ButtonRowViews buttonRowViewsAddTwoButtonRow = brickLinearLayout.addTwoButtonRow();
        // All buttons are set before the right one, so the later call decides what the right
        // button gets.
        buttonRowViewsAddTwoButtonRow.setAllClickListeners(new DialogDismissClickListener(dialogBuilder));
        buttonRowViewsAddTwoButtonRow.setRightClickListeners(new TagClickListener(driverInputNewTempPage, rowViewsAddSingleLineInputRow, dialogBuilder, this.items, this.adapter));
        dialogBuilder.contentView = brickLinearLayout;
        // The width is 80% of the screen width, truncated to an int: a 720-pixel screen gives 576
        // pixels.
        double screenWidth = DeviceInfo2.getScreenWidth();
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams((int) (screenWidth * 0.8d), -2);
        dialogParams.windowAnimations = R.style.dialogWindowAnim1;
        dialogParams.gravity = Gravity.CENTER;
        dialogBuilder.params = dialogParams;
        // The dialog is shown with the page's context, and the third argument is true, as in the
        // receipt page's add-text dialog.
        dialogBuilder.showDialog(driverInputNewTempPage.getcontext(), null, true);
    }
}
