/*
 * On a tap in the craft list, opens a centered quantity dialog for the tapped EmpJijianItem and
 * then dismisses the employee dialog that hosts the list. The input row's QuantityChangeListener
 * is bound to a clone, not to the listed item. CraftSelectClickListener receives both the original
 * and the clone, plus the adapter and the new dialog. The other button only gets
 * DismissClickListener8 for the new dialog.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.EmpJijianItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.error.ViewHelper;
import app.util3.DeviceInfo2;

public final class CraftItemClickListener extends OnItemClickListener {
    public final CraftListQuery craftListQuery;
    public final DialogBuilder employeeDialog;

    public CraftItemClickListener(CraftListQuery craftListQuery, DialogBuilder dialogBuilder) {
        this.craftListQuery = craftListQuery;
        this.employeeDialog = dialogBuilder;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        EmpJijianItem empJijianItem = (EmpJijianItem) baseQuickAdapter.getData().get(i);
        CraftListQuery craftListQuery = this.craftListQuery;
        DialogBuilder dialogBuilder = new DialogBuilder();
        // The field edits this clone, so typing alone does not write into the item held by the
        // adapter.
        EmpJijianItem clone = empJijianItem.clone();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(craftListQuery.hostActivity, null);
        brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
        brickLinearLayout.addDefaultHeader(craftListQuery.getString(R.string.selectCraft));
        // A quantity of 0 shows an empty field; any other quantity is turned into text through
        // ViewHelper.appendIntAndString.
        brickLinearLayout.addMultilineInputRow(60).bindPasswordInput(craftListQuery.getString(2131952917), craftListQuery.getString(2131952917), clone.quantity != 0 ? ViewHelper.appendIntAndString(new StringBuilder(), "", clone.quantity) : "", new QuantityChangeListener(clone));
        BrickLinearLayout.ButtonRowViews addTwoButtonRow = brickLinearLayout.addTwoButtonRow();
        addTwoButtonRow.setAllClickListeners(new DismissClickListener8(dialogBuilder));
        addTwoButtonRow.setRightClickListeners(new CraftSelectClickListener(craftListQuery, empJijianItem, clone, baseQuickAdapter, dialogBuilder));
        dialogBuilder.contentView = brickLinearLayout;
        // Dialog width is 80% of the screen, truncated to int; e.g. a 1080 px screen gives 864 px,
        // and the height wraps content.
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth() * 0.8d), -2);
        dialogParams.windowAnimations = R.style.confirmDialog3;
        dialogParams.gravity = Gravity.CENTER;
        dialogBuilder.params = dialogParams;
        dialogBuilder.showDialog(craftListQuery.hostActivity, null, true);
        // The employee dialog is dismissed right after the new one is shown, so the quantity
        // dialog takes its place on screen.
        this.employeeDialog.dismissDialog();
    }
}
