/*
 * Handles the reply to a task status change started from a ConfirmDialogListener. The server
 * message is always shown. Status 1 updates the task in ClientRepository and closes the loading
 * dialog and the confirm dialog.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class TaskStatusResultCallback extends ResponseCallback {
  public final ConfirmDialogListener outer;

  public TaskStatusResultCallback(ConfirmDialogListener outer) {
    super(BaseResult.class);
    this.outer = outer;
  }

  @Override
  public final void onSuccess(Object data) {
    BaseResult baseResult = (BaseResult) data;
    ConfirmDialogListener dialogListener = outer;
    dialogListener.owner.page.showMessage(baseResult.result.message);
    if (baseResult.result.status == 1) {
      ClientRepository.update(dialogListener.taskId);
      TaskStatusListener listener = dialogListener.owner;
      listener.loadingDialog.close();
      listener.dialogBuilder.dismissDialog();
    }
  }

  @Override
  public final void onError(Exception e) {
    TaskStatusListener listener = outer.owner;
    // Wrapping the exception in a Throwable gives text such as "java.lang.Throwable:
    // java.io.IOException: timeout".
    String throwableString = new Throwable(e).toString();
    listener.page.showMessage(throwableString);
  }
}
