/*
 * Backs the request that submits a craft card's employee quantities. fillParams sends the card's
 * processId together with the text gathered in textBuffer. onSuccess always shows the server's
 * message, but it closes the confirm, loading and result dialogs only when the result succeeds, so
 * a failed submit leaves them open.
 */
package com.ixbezo.washsystem.ui;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import com.ixbezo.washsystem.entity.BaseResult;
import java.util.HashMap;

/** Sends the employees' quantities of a craft card; on success closes the confirm and both dialogs. */
public final class CraftListSubmitCallback implements BaseDataFragment.ObjectCallback {
    public final CraftListSubmitListener owner;
    public final ConfirmDialog dialog;
    /**
     * The buffer is read only once, when the parameters are filled, so text appended after that is
     * not sent.
     */
    public final StringBuffer textBuffer;

    public CraftListSubmitCallback(CraftListSubmitListener owner, ConfirmDialog dialog, StringBuffer textBuffer) {
        this.owner = owner;
        this.dialog = dialog;
        this.textBuffer = textBuffer;
    }

    @Override
    public final void fillParams(HashMap hashMap) {
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.owner.item.processId);
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.textBuffer.toString());
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        this.owner.page.showMessage(baseResult.result.message);
        if (baseResult.result.isSuccess()) {
            this.dialog.dismiss();
            this.owner.loadingDialog.dismissDialog();
            this.owner.resultDialog.dismissDialog();
        }
    }
}
