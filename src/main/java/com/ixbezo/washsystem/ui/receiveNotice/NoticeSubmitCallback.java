/*
 * Handles the reply to a notice submission sent by NoticeSendClickListener.SubmitOwner, reaching
 * ReceNoticeManage through that action. The server's message is always shown, and a success
 * reloads the page loader. Unlike a reset, it leaves the chosen client and the inputs as they are.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class NoticeSubmitCallback extends ResponseCallback<BaseResult> {
  public final NoticeSendClickListener.SubmitOwner noticeInfo;

  public NoticeSubmitCallback(NoticeSendClickListener.SubmitOwner noticeInfo) {
    super(BaseResult.class);
    this.noticeInfo = noticeInfo;
  }

  @Override
  public final void onError(Exception exception) {
    this.noticeInfo.getManager().showMessage(exception);
  }

  @Override
  public final void onSuccess(BaseResult data) {
    NoticeSendClickListener.SubmitOwner owner = this.noticeInfo;
    owner.getManager().showMessage(data.result.message);
    if (data.result.isSuccess()) {
      owner.getManager().pageLoader.refresh();
    }
  }
}
