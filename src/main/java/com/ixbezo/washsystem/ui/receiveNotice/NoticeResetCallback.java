package com.ixbezo.washsystem.ui.receiveNotice;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class NoticeResetCallback extends ResponseCallback<BaseResult> {
  public final ReceNoticeManage.SaveNoticeAction manageRef;

  public NoticeResetCallback(ReceNoticeManage.SaveNoticeAction manageRef) {
    super(BaseResult.class);
    this.manageRef = manageRef;
  }

  @Override
  public final void handleError(Exception exception) {
    this.manageRef.manage.showMessage(exception);
  }

  @Override
  public final void handleSuccess(BaseResult data) {
    ReceNoticeManage.SaveNoticeAction manageRef = this.manageRef;
    manageRef.manage.showMessage(data.result.message);
    if(data.result.isSuccess()) {
      ReceNoticeManage manage = manageRef.manage;
      manage.selectedClient = null;
      manage.clientView.setText("");
      manage.inputEdit.setText("");
      manage.pageLoader.refresh();
    }
  }
}
