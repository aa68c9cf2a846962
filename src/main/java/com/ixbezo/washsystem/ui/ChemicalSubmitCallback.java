/*
 * Submits a chemical take for the scanned code. fillParams sends the current employee's ID and
 * name, the remark, the page's scannedCode and the text of remarkBuffer, and onSuccess shows the
 * server's message. On success it closes both dialogs and reloads the page's data for the same
 * code.
 */
package com.ixbezo.washsystem.ui;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.base.BaseDataFragment;
import app.util3.UserSession;

public final class ChemicalSubmitCallback implements BaseDataFragment.ObjectCallback {
  public final ChemicalTakeFragment page;
  public final ConfirmDialog loadingDialog;
  public final DialogBuilder resultDialog;
  public final String remark;
  public final StringBuffer remarkBuffer;

  public ChemicalSubmitCallback(ChemicalTakeFragment page, ConfirmDialog loadingDialog,
                                DialogBuilder resultDialog, String remark, StringBuffer remarkBuffer) {
    this.page = page;
    this.loadingDialog = loadingDialog;
    this.resultDialog = resultDialog;
    this.remark = remark;
    this.remarkBuffer = remarkBuffer;
  }

  @Override
  public final void fillParams(HashMap params) {
    // getUserOrNotify may return null. In that case 0 and an empty name are sent, so the request
    // is still made without a user.
    UserEntity userEntity = UserSession.getUserOrNotify();
    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), userEntity == null ? 0 : userEntity.employeeID);
    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), userEntity == null ? "" : userEntity.employeeName);
    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), remark);
    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.scannedCode);
    // The buffer is read when the request is built, so text appended to it after this callback was
    // created is included.
    String remarkStr = remarkBuffer.toString();
    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), remarkStr);
  }

  @Override
  public final void onSuccess(Object data) {
    BaseResult result = (BaseResult) data;
    String message = result.result.message;
    page.showMessage(message);
    boolean isSuccess = result.result.isSuccess();
    if (isSuccess) {
      loadingDialog.dismiss();
      resultDialog.dismissDialog();
      // Reloads with the stored scannedCode, so the list is fetched again for the code that was
      // just submitted.
      page.loadByCode(page.scannedCode);
    }
  }
}
