/*
 * Fills the parameters for a form submit from ChemicalRawSelectPage and handles its result.
 * fillParams puts the current employee's ID and name, the remark, the page's dataKey and the
 * detail text under keys decoded at runtime. onSuccess always shows the server's message. Only on
 * a successful result does it close the confirm and loading dialogs and reload the page's raw
 * list.
 */
package com.ixbezo.washsystem.ui;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

import app.base.BaseDataFragment;
import dialog.ConfirmDialog;
import app.crypto.CipherUtil;
import app.util3.UserSession;

public final class SubmitFormCallback implements BaseDataFragment.ObjectCallback {
    public final ConfirmDialog dialog;
    public final DialogBuilder loadingDialog;
    public final String remark;
    public final StringBuffer detailBuffer;
    public final ChemicalRawSelectPage page;

    public SubmitFormCallback(ChemicalRawSelectPage page, ConfirmDialog confirmDialog, DialogBuilder dialogBuilder, String str, StringBuffer stringBuffer) {
        this.page = page;
        this.dialog = confirmDialog;
        this.loadingDialog = dialogBuilder;
        this.remark = str;
        this.detailBuffer = stringBuffer;
    }

    @Override
    public final void fillParams(HashMap hashMap) {
        UserEntity user = UserSession.getUserOrNotify();
        // When no user is returned, ID 0 and an empty name are sent instead of stopping.
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? 0 : user.employeeID);
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : user.employeeName);
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.remark);
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.page.dataKey);
        // The buffer is read when the parameters are filled, so anything appended to it before
        // then is included.
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.detailBuffer.toString());
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        ChemicalRawSelectPage page = this.page;
        page.showMessage(baseResult.result.message);
        if (baseResult.result.isSuccess()) {
            this.dialog.dismiss();
            this.loadingDialog.dismissDialog();
            ChemicalRawSelectPage.refreshRawList(page);
        }
    }
}
