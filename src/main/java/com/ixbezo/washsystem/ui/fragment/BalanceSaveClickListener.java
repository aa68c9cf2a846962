/*
 * Save action for the difference-reason dialog built by TaskDiffClickListener. On click it checks
 * the form's input. If that check yields a hint, the hint is shown as the message; otherwise an
 * object request goes out through BalanceManage carrying the model's task number and difference
 * reason. A successful result closes the dialog and refreshes the manager's adapter so the row
 * shows the new reason. A failed result leaves the dialog open and shows the server message.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BalanceModel;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import java.util.HashMap;

public final class BalanceSaveClickListener implements View.OnClickListener {
    public final BalanceManage manage;
    public final BrickLinearLayout.RowViews formBuilder;
    public final DialogBuilder dialog;
    public final BalanceModel model;

    public BalanceSaveClickListener(BalanceManage balanceManage, BrickLinearLayout.RowViews brickInputRow, DialogBuilder dialogBuilder, BalanceModel balanceModel) {
        this.manage = balanceManage;
        this.formBuilder = brickInputRow;
        this.dialog = dialogBuilder;
        this.model = balanceModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final BalanceManage balanceManage = this.manage;
        final DialogBuilder dialogBuilder = this.dialog;
        final BalanceModel balanceModel = this.model;
        // Going by the check below, an empty result lets the request go ahead, and a non-empty one
        // is shown to the user instead.
        String strFirstEmptyViewHint = StringUtils.firstEmptyViewHint(new TextView[]{this.formBuilder.input});
        if (TextUtils.isEmpty(strFirstEmptyViewHint)) {
            balanceManage.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectCallback() {
                @Override // app.base.BaseDataFragment.ObjectCallback
                public final void fillParams(HashMap map) {
                    // diffReason is taken from the model, which DiffReasonCallback keeps in step
                    // with the input, rather than being read from the input view here.
                    map.put(CipherUtil.decodeXorUtf8(new byte[]{}), balanceModel.taskNo);
                    map.put(CipherUtil.decodeXorUtf8(new byte[]{}), balanceModel.diffReason);
                }

                @Override // app.base.BaseDataFragment.ObjectCallback
                public final void onSuccess(Object o) {
                    BaseResult baseResult2 = (BaseResult) o;
                    if (baseResult2.result.isSuccess()) {
                        dialogBuilder.dismissDialog();
                        int i = BalanceManage.INDEX_ZERO;
                        balanceManage.adapter.notifyDataSetChanged();
                    } else {
                        balanceManage.showMessage(baseResult2.result.message);
                    }
                }
            });
        } else {
            balanceManage.showMessage(strFirstEmptyViewHint);
        }
    }
}
