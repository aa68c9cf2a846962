/*
 * Response callback for the non-read-only submit path, where RequestHelper sends the request with
 * a loading indicator. Replies are parsed as BaseResult.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.app.Activity;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class Config extends ResponseCallback {

  public final ConfirmSubmitClickListener.SubmitDialogListener listener;

  public Config(ConfirmSubmitClickListener.SubmitDialogListener submitDialogListener) {
    super(BaseResult.class);
    this.listener = submitDialogListener;
  }

  @Override
  public final void onSuccess(Object result) {
    BaseResult baseResult = (BaseResult) result;
    listener.outer.process.showMessage(baseResult.result.message);
    listener.outer.process.clearCraftSelection();
    listener.outer.dialogBuilder.dismissDialog();
    listener.outer.process.setResult(Activity.RESULT_OK);
    listener.outer.process.finish();
  }

  @Override
  public final void onError(Exception error) {
    listener.outer.process.showMessage(error);
    listener.outer.dialogBuilder.dismissDialog();
  }
}
