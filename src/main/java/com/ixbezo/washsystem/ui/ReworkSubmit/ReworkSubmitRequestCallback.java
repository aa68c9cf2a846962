/*
 * Request callback for the piece submit dialog that sends the collected id string and the task
 * number. The server's message is shown whether or not the call succeeds. On success it closes
 * both dialogs held by SubmitClickListener and refreshes the fragment's loader.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.BaseResult;

import java.util.HashMap;

public final class ReworkSubmitRequestCallback implements BaseDataFragment.ObjectCallback {

    public final SubmitClickListener outerPage;

    public final StringBuffer idBuffer;

    public final String taskNo;

    public ReworkSubmitRequestCallback(SubmitClickListener confirmListener, StringBuffer idBuffer, String taskNo) {
        this.outerPage = confirmListener;
        this.idBuffer = idBuffer;
        this.taskNo = taskNo;
    }

    @Override
    public final void fillParams(HashMap param) {
        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), idBuffer.toString());
        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo);
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResult r = (BaseResult) obj;
        outerPage.fragment.showMessage(r.result.message);
        if (r.result.isSuccess()) {
            SubmitClickListener owner = this.outerPage;
            // The inner submit dialog closes before the outer one, and the list refreshes only
            // after both are gone.
            owner.submitDialog.dismissDialog();
            owner.outerDialog.dismissDialog();
            owner.fragment.loader.refresh();
        }
    }
}
