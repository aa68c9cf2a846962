/*
 * Sends the owner item's processId together with the text collected in a buffer, then shows the
 * returned message. On success it closes both the confirm dialog and the owner's dialog; a failed
 * result shows its message but leaves both dialogs open.
 */
package com.ixbezo.washsystem.ui;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import com.ixbezo.washsystem.entity.BaseResult;

import java.util.HashMap;

public final class CraftListSubmitRequest implements BaseDataFragment.ObjectCallback {
    public final EmployeeSubmitClickListener owner;
    public final ConfirmDialog dialog;
    public final StringBuffer textBuffer;

    public CraftListSubmitRequest(EmployeeSubmitClickListener submitConfirmListener, ConfirmDialog confirmDialog, StringBuffer stringBuffer) {
        this.owner = submitConfirmListener;
        this.dialog = confirmDialog;
        this.textBuffer = stringBuffer;
    }

    @Override
    public final void fillParams(HashMap hashMap) {
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.owner.item.processId);
        // The buffer is read when the parameters are filled, so text appended after this object
        // was built is still sent.
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.textBuffer.toString());
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        EmployeeSubmitClickListener submitConfirmListener = this.owner;
        submitConfirmListener.page.showMessage(baseResult.result.message);
        // Dismissal order is inner confirm dialog first, then the owner's dialog.
        if (baseResult.result.isSuccess()) {
            this.dialog.dismiss();
            submitConfirmListener.dialog.dismissDialog();
        }
    }
}
