/*
 * Callback for a chemical save request from ChemicalRawSelectPage. fillParams adds the current
 * employee's id and name, the chemical name and the page's dataKey to the request map. onSuccess
 * shows the server message. When the result is successful, it also closes both dialogs and reloads
 * the raw list.
 */
package com.ixbezo.washsystem.ui;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.util3.UserSession;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

public final class ChemicalSaveCallback implements BaseDataFragment.ObjectCallback {
    public final ChemicalRawSelectPage page;
    public final ConfirmDialog loadingDialog;
    public final DialogBuilder dialogView;
    public final String chemicalName;

    public ChemicalSaveCallback(ChemicalRawSelectPage page, ConfirmDialog loadingDialog, DialogBuilder dialogView, String chemicalName) {
        this.page = page;
        this.loadingDialog = loadingDialog;
        this.dialogView = dialogView;
        this.chemicalName = chemicalName;
    }
    @Override
    public void fillParams(HashMap map) {
        UserEntity user = UserSession.getUserOrNotify();
        // With no user, the id falls back to 0 and the name to an empty string, so the request is
        // still built.
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? 0 : user.employeeID);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : user.employeeName);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), chemicalName);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.dataKey);

    }

    @Override
    public void onSuccess(Object objResult) {
        BaseResult result = (BaseResult) objResult;
        // The message is shown whether or not the save succeeded; only the dismissals and the
        // refresh depend on isSuccess.
        page.showMessage(result.result.message);
        if (result.result.isSuccess()) {
            loadingDialog.dismiss();
            dialogView.dismissDialog();

            // Reloads through the page's static refresh so the list shows the saved state.
            ChemicalRawSelectPage.refreshRawList(page);
        }
    }
}
