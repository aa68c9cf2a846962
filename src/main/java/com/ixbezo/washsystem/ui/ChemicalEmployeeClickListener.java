/*
 * On a tap in the employee search list, opens a centered dialog titled with the tapped
 * SearchEmployeeEntity's employee name, where a quantity can be typed. The input row is bound to
 * that entity through QuantityInputListener. The button row gets QuantityClickListener, which also
 * receives the quantity the entity held when the dialog opened. The right button gets
 * SearchEmployeeSelectListener, which also receives the adapter. Both button listeners are handed
 * the same DialogBuilder that shows this dialog.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util3.DeviceInfo2;

public final class ChemicalEmployeeClickListener extends OnItemClickListener {
    public final ChemicalSearchPage chemicalSearchPage;

    public ChemicalEmployeeClickListener(ChemicalSearchPage chemicalSearchPage) {
        this.chemicalSearchPage = chemicalSearchPage;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SearchEmployeeEntity searchEmployeeEntity = (SearchEmployeeEntity) baseQuickAdapter.getData().get(i);
        ChemicalSearchPage chemicalSearchPage = this.chemicalSearchPage;
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(chemicalSearchPage, null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
        brickLinearLayout.addDefaultHeader(String.format(chemicalSearchPage.getString(R.string.repair_SetQuantityFor), searchEmployeeEntity.employeeName));
        brickLinearLayout.addDivider();
        // Read before QuantityInputListener is attached, so QuantityClickListener gets the value
        // from before any typing in this dialog.
        int originalQuantity = searchEmployeeEntity.quantity;
        // A quantity of 0 pre-fills an empty field, so the hint shows; any other value is shown in
        // decimal, e.g. 12 becomes "12".
        brickLinearLayout.addMultilineInputRow(65).bindPasswordInput(chemicalSearchPage.getString(R.string.quantity), chemicalSearchPage.getString(R.string.quantity), searchEmployeeEntity.quantity == 0 ? "" : String.valueOf(searchEmployeeEntity.quantity), new QuantityInputListener(searchEmployeeEntity));
        BrickLinearLayout.ButtonRowViews addTwoButtonRow = brickLinearLayout.addTwoButtonRow();
        // The shared listener is set first and the right button's listener second, both tied to
        // this dialogBuilder.
        addTwoButtonRow.setAllClickListeners(new QuantityClickListener(chemicalSearchPage, searchEmployeeEntity, originalQuantity, dialogBuilder));
        addTwoButtonRow.setRightClickListeners(new SearchEmployeeSelectListener(chemicalSearchPage, searchEmployeeEntity, baseQuickAdapter, dialogBuilder));
        dialogBuilder.contentView = brickLinearLayout;
        // Width is 400 dp converted to pixels; the -2 height is LayoutParams.WRAP_CONTENT, as it
        // also is for the content layout above.
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams(DeviceInfo2.dpToPx(400.0f), -2);
        dialogParams.windowAnimations = R.style.confirmDialog;
        dialogParams.gravity = Gravity.CENTER;
        dialogBuilder.params = dialogParams;
        dialogBuilder.showDialog(chemicalSearchPage, null, true);
    }
}
