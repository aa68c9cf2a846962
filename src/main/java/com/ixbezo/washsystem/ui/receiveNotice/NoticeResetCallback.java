/*
 * Handles the reply to a notice reset request made from ReceNoticeManage. The server's message is
 * shown whatever the outcome. Only a successful result clears the chosen client and both text
 * inputs and then reloads the page loader.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class NoticeResetCallback extends ResponseCallback<BaseResult> {
  public final ReceNoticeManage manageRef;

  public NoticeResetCallback(ReceNoticeManage manageRef) {
    super(BaseResult.class);
    this.manageRef = manageRef;
  }

  @Override
  public final void onError(Exception exception) {
    // The exception itself is handed to showMessage, unlike ClientListCallback2, which converts it
    // to text first.
    this.manageRef.showMessage(exception);
  }

  @Override
  public final void onSuccess(BaseResult data) {
    ReceNoticeManage manageRef = this.manageRef;
    manageRef.showMessage(data.result.message);
    // selectedClient is cleared together with the two visible texts so the form and its state
    // match, and the next submission starts from nothing.
    if(data.result.isSuccess()) {
      manageRef.selectedClient = null;
      manageRef.clientView.setText("");
      manageRef.inputEdit.setText("");
      manageRef.pageLoader.refresh();
    }
  }
}
