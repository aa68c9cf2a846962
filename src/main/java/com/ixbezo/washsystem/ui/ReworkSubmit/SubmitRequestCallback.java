/*
 * Request callback for submitting a worker allocation. fillParams sends the page detail's reID and
 * taskNo along with the ids string and worker list built by SubmitClickListener2, and onResult
 * shows the server's message. On success it closes both dialogs held by the owner and reloads the
 * page detail; on failure the dialogs stay open for another try.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import app.crypto.CipherUtil;

import java.util.HashMap;

public final class SubmitRequestCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final SubmitClickListener2 owner;
    public final StringBuffer ids;
    public final String gxInfo;

    public SubmitRequestCallback(SubmitClickListener2 owner, StringBuffer ids, String gxInfo) {
        this.owner = owner;
        this.ids = ids;
        this.gxInfo = gxInfo;
    }

    @Override
    public final void fillParams(HashMap map) {
        // Reads owner.page.detail when the parameters are filled, so the page must still hold a
        // detail at that point.
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), owner.page.detail.reID);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), owner.page.detail.taskNo);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), ids.toString());
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), gxInfo);
    }

    @Override
    public final void onResult(Object entity) {
        final BaseResult r = (BaseResult) entity;
        owner.page.showMessage(r.result.message);
        if (r.result.isSuccess()) {
            owner.dialogBuilder.dismissDialog();
            owner.confirmDialog.dismissDialog();
            owner.page.loadDetail(true, false);
        }
    }
}
