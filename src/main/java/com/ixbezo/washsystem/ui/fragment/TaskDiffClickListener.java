/*
 * Opens a centred dialog for entering the difference reason of one balance row, but not for rows
 * whose model reports notAllowAddReason. The header joins the task number and client number. The
 * single input starts from the current reason and is bound to DiffReasonCallback. The cancel
 * button uses BalanceDismissClickListener and the save button uses BalanceSaveClickListener; both
 * share one DialogBuilder so either can close it.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BalanceModel;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;

public final class TaskDiffClickListener implements View.OnClickListener {
    public final BalanceRowHolder manageHolder;
    public final BalanceModel model;

    public TaskDiffClickListener(BalanceRowHolder balanceRowHolder, BalanceModel balanceModel) {
        this.manageHolder = balanceRowHolder;
        this.model = balanceModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BalanceModel balanceModel = this.model;
        if (balanceModel.notAllowAddReason()) {
            return;
        }
        // The manager is reached through the row holder's outer reference, so this listener serves
        // any row of the same BalanceManage.
        BalanceManage balanceManage = this.manageHolder.outer;
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(balanceManage.getcontext(), null);
        brickLinearLayout.addDefaultHeader(balanceModel.taskNo + CipherUtil.decodeXorUtf8(new byte[]{}) + balanceModel.clientNo);
        brickLinearLayout.addDivider();
        BrickLinearLayout.RowViews brickInputRowAddSingleLineInputRow = brickLinearLayout.addSingleLineInputRow();
        DiffReasonCallback diffReasonCallback = new DiffReasonCallback(balanceModel);
        // A null or empty reason starts the input empty; otherwise the stored text is shown so the
        // user edits the existing reason.
        brickInputRowAddSingleLineInputRow.bindTextInput(balanceManage.getString(R.string.brick_enter_diffReason), balanceManage.getString(R.string.brick_enter_diffReason), TextUtils.isEmpty(balanceModel.diffReason) ? "" : balanceModel.diffReason, diffReasonCallback);
        brickInputRowAddSingleLineInputRow.setEditBackground();
        TextView label = brickInputRowAddSingleLineInputRow.label;
        if (label != null) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        // These steps turn the single-line row into a taller, full-width, wrapping input: an 80dp
        // minimum height, match-parent width (-1) with wrap-content height (-2), and single-line
        // mode switched off.
        brickInputRowAddSingleLineInputRow.input.setMinHeight(DeviceInfo2.dpToPx(80.0f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        brickInputRowAddSingleLineInputRow.input.setLayoutParams(layoutParams);
        brickInputRowAddSingleLineInputRow.input.setSingleLine(false);
        ((LinearLayout.LayoutParams) brickInputRowAddSingleLineInputRow.layout.getLayoutParams()).topMargin = DeviceInfo2.dpToPx(3.0f);
        BrickLinearLayout.ButtonRowViews brickActionsAddTwoButtonRow = brickLinearLayout.addTwoButtonRow();
        brickActionsAddTwoButtonRow.setLeftText(balanceManage.getString(R.string.button_Cancel), new BalanceDismissClickListener(dialogBuilder));
        brickActionsAddTwoButtonRow.setRightClickListeners(new BalanceSaveClickListener(balanceManage, brickInputRowAddSingleLineInputRow, dialogBuilder, balanceModel));
        dialogBuilder.contentView = brickLinearLayout;
        // Example: on a screen 1080 pixels wide, the window is (int)(1080 * 0.9) = 972 pixels
        // wide, with wrap-content height.
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth() * 0.9d), -2);
        dialogParams.windowAnimations = R.style.popuShowAnim;
        dialogParams.gravity = Gravity.CENTER;
        dialogBuilder.params = dialogParams;
        dialogBuilder.showDialog(balanceManage.getcontext(), null, false);
    }
}
