/*
 * Request callback for EmployeeSubmitClickListener. It sends the owner's processId and the remark
 * text, then shows the server's message. A successful result closes both the confirm dialog and
 * the owner's dialog; on failure both stay open.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;

import dialog.ConfirmDialog;
import app.base.BaseDataFragment;

import java.util.HashMap;

public final class ProcessResultCallback implements BaseDataFragment.ObjectCallback {
    public final EmployeeSubmitClickListener owner;
    public final ConfirmDialog dialog;
    public final StringBuffer remark;

    public ProcessResultCallback(EmployeeSubmitClickListener owner, ConfirmDialog dialog, StringBuffer remark) {
        this.owner = owner;
        this.dialog = dialog;
        this.remark = remark;
    }

    @Override
    public final void fillParams(HashMap map) {
        map.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), owner.item.processId);
        // The remark is read when the params are filled, so any text appended to the buffer before
        // that is included.
        map.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), remark.toString());
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResult baseResult = (BaseResult) result;
        owner.page.showMessage(baseResult.result.message);
        if (baseResult.result.isSuccess()) {
            dialog.dismiss();
            owner.dialog.dismissDialog();
        }
    }
}
