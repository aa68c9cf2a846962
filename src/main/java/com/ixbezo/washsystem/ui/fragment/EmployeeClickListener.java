/*
 * Opens a centred quantity dialog when an employee cell in the craft employee grid is tapped. If
 * pendingCrafts is empty it shows a message instead, since that list is what
 * RatioSubmitClickListener later filters. The dialog has a multiline input bound to
 * RatioInputCallback, which writes a typed value into the employee's ratio and refreshes the grid.
 * It also has a two-button row whose buttons either apply the remembered quantity or only close
 * the dialog.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import ui.listener.ListSelectClickListener;

public final class EmployeeClickListener implements ListSelectClickListener.SelectChangeListener<Employeelist2> {
    public final ProductTransfer transfer;

    public EmployeeClickListener(ProductTransfer productTransfer) {
        this.transfer = productTransfer;
    }

    @Override // ui.listener.ListSelectClickListener.SelectChangeListener
    public final void onSelectChanged(BaseQuickAdapter baseQuickAdapter, int i, selectable.SelectableItem selected) {
        Employeelist2 employeelist2 = (Employeelist2) selected;
        final ProductTransfer productTransfer = this.transfer;
        if (StringUtils.isListEmpty(productTransfer.pendingCrafts)) {
            productTransfer.showMessage(productTransfer.getResources().getString(R.string.complete_bottom_choose_craft));
            return;
        }
        final DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(productTransfer.hostActivity, null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
        brickLinearLayout.addDefaultHeader(productTransfer.getString(R.string.brick_enter_washCount));
        brickLinearLayout.addDivider();
        // The quantity is read before the dialog opens, so RatioQuickClickListener later restores
        // this earlier value rather than one typed into the input. Example: for an employee at 5
        // who types 8 and then taps that button, RatioInputCallback sets 8 and the click sets 5
        // again. ratio must be non-null here.
        final int i2 = employeelist2.ratio.quatity;
        BrickLinearLayout.RowViews brickInputRowSetMultilineInput = brickLinearLayout.addMultilineInputRow(50);
        final RatioInputCallback ratioInputCallback = new RatioInputCallback(productTransfer, employeelist2, baseQuickAdapter);
        final String str = employeelist2.employeeName;
        brickInputRowSetMultilineInput.bindPasswordInput(str, str, "", ratioInputCallback);
        BrickLinearLayout.ButtonRowViews brickActionsAddTwoButtonRow = brickLinearLayout.addTwoButtonRow();
        brickActionsAddTwoButtonRow.setAllClickListeners(new RatioQuickClickListener(employeelist2, i2, dialogBuilder));
        // Set after the shared listener, so the right button only closes the dialog.
        brickActionsAddTwoButtonRow.setRightClickListeners(new EmployeeDismissClickListener(dialogBuilder));
        dialogBuilder.contentView = brickLinearLayout;
        // The window is 400dp wide and wraps its height (-2), while the content layout above asked
        // for the full screen width.
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams(DeviceInfo2.dpToPx(400.0f), -2);
        dialogParams.windowAnimations = R.style.horizontal_anim;
        dialogParams.gravity = Gravity.CENTER;
        dialogBuilder.params = dialogParams;
        dialogBuilder.showDialog(productTransfer.hostActivity, null, true);
    }
}
