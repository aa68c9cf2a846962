/*
 * Handles the reply to a client-list request made for ReceNoticeManage. A reply with status 1
 * replaces the manager's clientList with each client's toStringIdTag text and then runs the
 * optional onDone hook. Any other status, and any transport error, is reported to the user through
 * the manager's showMessage instead.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;

import app.error.ViewHelper;
import callback.ResponseCallback;

public final class ClientListCallback2 extends ResponseCallback<AllClientEntity> {
  public final ReceNoticeManage manager;
  public final Runnable onDone;

  public ClientListCallback2(ReceNoticeManage manager, Runnable onDone) {
    super(AllClientEntity.class);
    this.manager = manager;
    this.onDone = onDone;
  }

  @Override
  public final void onError(Exception exception) {
    // The exception is turned into readable text first, because this showMessage call takes a
    // String.
    String errorMsg = ViewHelper.describeException(exception);
    this.manager.showMessage(errorMsg);
  }

  @Override
  public final void onSuccess(AllClientEntity data) {
    if(data.result.status == 1) {
      // Clearing before adding keeps repeated loads from piling up duplicate entries. An empty
      // client list leaves clientList empty and still runs onDone.
      this.manager.clientList.clear();

      for(ClientModel model:data.data.clientList) {
        this.manager.clientList.add(model.toStringIdTag());
      }

      // onDone runs only after the list is filled, so it can read the new entries; a null hook is
      // skipped.
      if(onDone != null) {
        onDone.run();
      }

    } else {
      this.manager.showMessage(data.result.message);
    }
  }
}
