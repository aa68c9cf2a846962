/*
 * Opens a centred 400dp dialog for entering an employee's count when that employee's row is
 * tapped. The input row writes each change straight into the entity through
 * EmployeeQuantityCallback, so the buttons decide what is kept. The right button keeps the edited
 * value and marks the employee selected when it is non-zero. The other buttons restore the
 * quantity captured before the dialog opened.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.LiaodanEmpEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util3.DeviceInfo2;

public final class EmployeeQuantityItemClickListener extends OnItemClickListener {
    public final ChemicalInputPage page;

    public EmployeeQuantityItemClickListener(ChemicalInputPage chemicalPage) { this.page = chemicalPage; }

    @Override
    public final void onSimpleItemClick(final BaseQuickAdapter employeeAdapter, final View v, int n) {
        final LiaodanEmpEntity emp = (LiaodanEmpEntity) employeeAdapter.getData().get(n);
        final int savedQty = ChemicalInputPage.INITIAL_TAG_INDEX;

        final DialogBuilder qtyDialog = new DialogBuilder();
        final BrickLinearLayout layout = new BrickLinearLayout(page, null);
        layout.setPadding(0, 0, 0, 0);
        layout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addDefaultHeader(String.format(page.getString(R.string.huazhiliaodan_jishi), emp.eName));
        layout.addDivider();
        // This value is captured before the input row can change emp.quantity, so the cancel path
        // can restore it. For example, opening at 5, typing 8 and cancelling puts 5 back.
        int defaultQty = emp.quantity;
        BrickLinearLayout.RowViews qtyInput = layout.addMultilineInputRow(65);
        String qtyHint = page.getString(R.string.huazhiliaodan_please_input);
        String qtyHint2 = page.getString(R.string.huazhiliaodan_please_input);
        // A quantity of 0 is shown as an empty field rather than "0".
        qtyInput.bindPasswordInput(qtyHint, qtyHint2, emp.quantity == 0 ? "" : String.valueOf(emp.quantity), new EmployeeQuantityCallback(emp));
        BrickLinearLayout.ButtonRowViews buttons = layout.addTwoButtonRow();
        // The cancel handler is set on all buttons first, and the right button is then overridden
        // below, so only the other buttons cancel.
        buttons.setAllClickListeners(new EmployeeQuantityPresetClickListener(page, emp, defaultQty, qtyDialog));
        buttons.setRightClickListeners(
            new EmployeeSelectedClickListener(page, emp, employeeAdapter, qtyDialog));
        qtyDialog.contentView = layout;
        DialogBuilder.DialogParams dp = new DialogBuilder.DialogParams(
                DeviceInfo2.dpToPx(400F),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dp.windowAnimations = R.style.DialogAnimWithBackgroundAndCancel;
        dp.gravity = Gravity.CENTER;
        qtyDialog.params = dp;
        qtyDialog.showDialog(page, null, true);
    }
}
