/*
 * Handles the reply to a ratio submission. A status other than 1 shows the server message. A
 * status of 1 gives every pending employee a fresh ratio, deselects it, closes the assignment
 * dialog, and makes the transfer's data holder reset and send again. A failed request shows the
 * exception through the transfer.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.entity.sample.RatioStructure;

import app.util2.StringUtils;
import callback.ResponseCallback;

public final class SaveRatioCallback extends ResponseCallback<BaseResult> {
    public final RatioSubmitClickListener clickHolder;

    public SaveRatioCallback(RatioSubmitClickListener ratioSubmitClickListener) {
        super(BaseResult.class);
        this.clickHolder = ratioSubmitClickListener;
    }

    @Override // network.ResponseCallback
    public final void onSuccess(BaseResult baseResult) {
        if (baseResult.result.status != 1) {
            this.clickHolder.transfer.showMessage(baseResult.result.message);
            return;
        }
        RatioSubmitClickListener ratioSubmitClickListener = this.clickHolder;
        ProductTransfer productTransfer = ratioSubmitClickListener.transfer;
        if (!StringUtils.isListEmpty(productTransfer.pendingCrafts)) {
            // Giving each employee a new RatioStructure keeps ratio non-null for later reads.
            // Deselecting means a repeat submit finds nothing selected until the user picks again.
            for (int i = 0; i < productTransfer.pendingCrafts.size(); i++) {
                Employeelist2 employeelist2 = (Employeelist2) productTransfer.pendingCrafts.get(i);
                employeelist2.ratio = new RatioStructure();
                employeelist2.setSelected(false);
            }
        }
        ratioSubmitClickListener.dialog.dismissDialog();
        ProductTransfer productTransfer2 = ratioSubmitClickListener.transfer;
        productTransfer2.dataHolder.reset();
        productTransfer2.dataHolder.send(true);
    }

    @Override // network.ResponseCallback
    public final void onFailure(Exception exc) {
        this.clickHolder.transfer.showMessage(exc);
    }
}
