/*
 * Handles the submit reply: every reply reaching onSuccess shows the server message, and only a
 * successful result closes the picker dialog, sets RESULT_OK and finishes the screen.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.app.Activity;

import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.BaseResult;

/**
 * 提交结果回调
 */
public final class SubmitResultCallback extends ResponseCallback<BaseResult> {
  public final SubmitClickListener clickListener;

  public SubmitResultCallback(SubmitClickListener clickListener) {
    super(BaseResult.class);
    this.clickListener = clickListener;
  }

  @Override
  public final void onSuccess(BaseResult data) {
    final ReDanDetailBinder binder = clickListener.binder;
    // data.result must be non-null here; the message is shown whether or not the submission
    // succeeded.
    binder.activity.showMessage(data.result.message);
    if (data.result.isSuccess()) {
      binder.activity.pickerDialog.dismissDialog();
      binder.activity.setResult(Activity.RESULT_OK);
      binder.activity.finish();
    }
  }

  @Override
  public final void onFailure(Exception e) {

  }
}
