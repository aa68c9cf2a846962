/*
 * Opens a second, smaller dialog on top of the chemical picker when the picker's header button is
 * clicked, so a new chemical can be typed in. showChemicalPicker captures the picker dialog, its
 * adapter and the row item at construction, and they are only read on click. The new dialog has
 * one text input and two buttons. Both buttons get a cancel listener first, and then the right
 * button gets NewChemicalConfirmListener. That listener receives the input row, the picker
 * adapter, the row item and both dialogs, so a confirmed name can act on the picker and on the
 * row.
 */
package com.ixbezo.washsystem.ui.chemicalInput;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.ui.MakeOrder.SelectableItemAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util3.DeviceInfo2;

public final class ChemicalDialogClickListener implements View.OnClickListener {
    public final ChemicalInputFragment fragment;
    public final DialogBuilder popupDialog;
    public final SelectableItemAdapter pickAdapter;
    public final ChemicalInputItem chemicalItem;

    public ChemicalDialogClickListener(ChemicalInputFragment fragment, DialogBuilder popupDialog, SelectableItemAdapter pickAdapter, ChemicalInputItem chemicalItem) {
        this.fragment = fragment;
        this.popupDialog = popupDialog;
        this.pickAdapter = pickAdapter;
        this.chemicalItem = chemicalItem;
    }

    @Override
    public final void onClick(View v) {
        ChemicalInputFragment fragment = this.fragment;
        // A fresh builder is made on every click and handed to both button listeners, so they act
        // on this input dialog rather than on the picker dialog held in popupDialog.
        DialogBuilder dialog = new DialogBuilder();
        Context context = fragment.getcontext();
        BrickLinearLayout layout = new BrickLinearLayout(context, null);
        layout.setPadding(0, 0, 0, 0);
        layout.addDefaultHeader(fragment.getString(2131951857));
        BrickLinearLayout.RowViews inputRow = layout.addSingleLineInputRow();
        inputRow.bindTextInput(fragment.getString(2131951920), fragment.getString(2131951920), "", new ChemicalInputBrickCallback());
        BrickLinearLayout.ButtonRowViews buttonRow = layout.addTwoButtonRow();
        buttonRow.setAllClickListeners(new ChemicalInputCancelClickListener(dialog));
        SelectableItemAdapter pickAdapter = this.pickAdapter;
        DialogBuilder popupDialog = this.popupDialog;
        ChemicalInputItem chemicalItem = this.chemicalItem;
        buttonRow.setRightClickListeners(new NewChemicalConfirmListener(fragment, inputRow, pickAdapter, chemicalItem, dialog, popupDialog));
        dialog.contentView = layout;
        // Dialog spans 80% of the screen width
        int width = (int) (DeviceInfo2.getScreenWidth() * 0.8);
        // The cast truncates the width: a 1080 px screen gives 864, and a 1079 px screen gives
        // 863.2, which becomes 863. The height -2 is the value of Android's WRAP_CONTENT constant.
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(width, -2);
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.CENTER;
        dialog.params = params;
        dialog.showDialog(fragment.getcontext(), null, false);
    }
}
