/*
 * Builds the request for a chemical make submission and handles its reply. fillParams gathers
 * values from the signed-in user, the page's scanned code, the entered remark and the chosen
 * ChemicalRaw. onSuccess shows the server message and, only when the result reports success,
 * closes the confirm dialog and both dialog holders and reloads the raw list for the same scanned
 * code. The remark buffer is read when the request is built, so text typed after construction is
 * still sent.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.UserEntity;
import app.util3.UserSession;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.base.BaseDataFragment;

import java.util.HashMap;

public final class ChemicalMakeCallback implements BaseDataFragment.ObjectCallback {
    public final ChemicalMakePage page;
    public final ConfirmDialog dialog;
    public final DialogBuilder progressHolder;
    public final DialogBuilder resultHolder;
    public final StringBuffer remarkBuffer;
    public final String remark;
    public final ChemicalRaw chemicalRaw;

    public ChemicalMakeCallback(DialogBuilder progressHolder, DialogBuilder resultHolder, ChemicalRaw chemicalRaw,
                         ChemicalMakePage page, ConfirmDialog dialog,
                         String remark, StringBuffer remarkBuffer) {
        this.page = page;
        this.dialog = dialog;
        this.progressHolder = progressHolder;
        this.resultHolder = resultHolder;
        this.remarkBuffer = remarkBuffer;
        this.remark = remark;
        this.chemicalRaw = chemicalRaw;
    }

    @Override
    public final void fillParams(HashMap params) {
        String remarkText = remarkBuffer.toString();
        // hasRemark is false for an empty buffer. In that case the remark string and the raw's two
        // craft fields go out blank, while the buffer text itself is still sent.
        boolean hasRemark = !TextUtils.isEmpty(remarkText);
        UserEntity user = UserSession.getUserOrNotify();
        // When the session gives no user, the employee ID and craft code fall back to 0 and the
        // name to a blank string, so the request is still built.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? 0 : user.employeeID);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : user.employeeName);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.scanCode);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), hasRemark ? remark : "");
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), remarkText);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), chemicalRaw.times);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), chemicalRaw.takeId);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), chemicalRaw.takeName);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? 0 : user.craftCode);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), hasRemark ? chemicalRaw.craftCode : "");
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), hasRemark ? chemicalRaw.craftCodeName : "");
    }

    @Override
    public final void onSuccess(Object data) {
        BaseResult result = (BaseResult) data;
        page.showMessage(result.result.message);
        // On failure the dialogs stay open with the message shown, so the entry can be corrected
        // and sent again. On success the list is reloaded from the server with page.scanCode.
        if (result.result.isSuccess()) {
            dialog.dismiss();
            progressHolder.dismissDialog();
            resultHolder.dismissDialog();
            page.loadRawsByCode(page.scanCode);
        }
    }
}
