package com.ixbezo.washsystem.ui;

import app.base.BaseDataFragment;
import codec.TextCodec;
import dialog.ConfirmDialog;
import com.ixbezo.washsystem.entity.BaseResult;

import java.util.HashMap;

public final class CraftListSubmitRequest implements BaseDataFragment.ObjectCallback {
    public final SubmitConfirmListener owner;
    public final ConfirmDialog dialog;
    public final StringBuffer textBuffer;

    public CraftListSubmitRequest(SubmitConfirmListener submitConfirmListener, ConfirmDialog confirmDialog, StringBuffer stringBuffer) {
        this.owner = submitConfirmListener;
        this.dialog = confirmDialog;
        this.textBuffer = stringBuffer;
    }

    @Override
    public final void fillParams(HashMap hashMap) {
        hashMap.put(TextCodec.decodeXorUtf8(new byte[]{}), this.owner.outer.item.processId);
        hashMap.put(TextCodec.decodeXorUtf8(new byte[]{}), this.textBuffer.toString());
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        SubmitConfirmListener submitConfirmListener = this.owner;
        submitConfirmListener.outer.page.showMessage(baseResult.result.message);
        if (baseResult.result.isSuccess()) {
            this.dialog.dismiss();
            submitConfirmListener.outer.loadingDialog.dismissDialog();
            submitConfirmListener.outer.resultDialog.dismissDialog();
        }
    }
}
