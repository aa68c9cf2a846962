/*
 * Opens the dialog for adding a new defective class from the class picker. It is a centered dialog
 * with a header, one text input and a two-button row. Every button cancels, and the right button
 * hands the input row, this dialog, the picker's data list and its adapter to
 * RepairQueryDetailInputPage.AddClassClickListener.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import android.view.Gravity;
import android.view.View;

import app.util3.DeviceInfo2;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

public final class AddDefectiveClassClickListener implements View.OnClickListener {
    public final RepairQueryDetailInputPage page;
    public final DefectiveClassAdapter adapter;

    public AddDefectiveClassClickListener(RepairQueryDetailInputPage page, DefectiveClassAdapter adapter) {
        this.page = page;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        RepairQueryDetailInputPage page = this.page;
        // getData returns the adapter's own backing list, the ArrayList built in onReasonClick.
        // Classes added through it therefore appear in the picker grid and in
        // DefectiveClassSelectListener, which holds the same list.
        final ArrayList dataList = (ArrayList) adapter.getData();

        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout contentView = new BrickLinearLayout(page.getcontext(), null);
        contentView.addDefaultHeader(page.getString(R.string.add_defective_class));
        contentView.addDivider();
        BrickLinearLayout.RowViews inputBuilder = contentView.addSingleLineInputRow();
        inputBuilder.bindTextInput(page.getString(R.string.repair_reason_null), page.getString(R.string.repair_reason_null), "", new EmptyInputCallback());

        BrickLinearLayout.ButtonRowViews buttonRow1 = contentView.addTwoButtonRow();
        // Every button first closes the dialog, then the right button is given the add-class
        // handler.
        buttonRow1.setAllClickListeners(new CancelClickListener(dialogBuilder));
        buttonRow1.setRightClickListeners(new RepairQueryDetailInputPage.AddClassClickListener(page, inputBuilder, dialogBuilder, dataList, adapter));

        dialogBuilder.contentView = contentView;


        // Width is 80% of the screen width, truncated to int; for example, a screen 1080 px wide
        // gives 864 px.
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(((int)(((double)DeviceInfo2.getScreenWidth())
                * 0.8)), -2);
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.CENTER;
        dialogBuilder.params = params;

        dialogBuilder.showDialog(page.getcontext(), null, false);
    }
}
