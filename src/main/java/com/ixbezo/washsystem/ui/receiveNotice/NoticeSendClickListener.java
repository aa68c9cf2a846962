/*
 * Runs a two-step confirmation for sending a picked notice. A click first closes the DialogBuilder
 * dialog. It then opens an ActionDialog showing the header, client name, add time and notice text
 * of the PickNoticeItem, with a dismiss action and a confirm action. Confirming goes through the
 * inner SubmitOwner, which closes the dialog, sends a secure request for the item's pickGuid with
 * a request key chosen by isUpdate, and hands the reply to NoticeSubmitCallback.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.PickNoticeItem;

import app.crypto.CipherUtil;
import dialog.ActionDialog;
import provider.ContextProvider;
import app.request.HttpRequest;
import theme.ThemeHelper;

public final class NoticeSendClickListener implements View.OnClickListener {
  public final ReceNoticeManage manager;
  public final DialogBuilder dialog;
  public final String header;
  public final PickNoticeItem item;
  /**
   * Chooses which of two request keys SubmitOwner uses. The field is final, so a given listener
   * always sends the same kind of request.
   */
  public final boolean isUpdate;

  public NoticeSendClickListener(ReceNoticeManage manager, DialogBuilder dialog, String header,
                                 PickNoticeItem item, boolean isUpdate) {
    this.manager = manager;
    this.dialog = dialog;
    this.header = header;
    this.item = item;
    this.isUpdate = isUpdate;
  }

  @Override
  public final void onClick(View v) {
    // The first dialog is closed before the confirmation opens, so the two are never on screen
    // together.
    dialog.dismissDialog();
    ActionDialog.ActionDialogBuilder dialogBuilder = new ActionDialog.ActionDialogBuilder(manager.hostActivity);
    dialogBuilder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
    // The four item parts are joined in a fixed order, with a decoded separator between each, to
    // form the confirmation text.
    StringBuilder message = new StringBuilder()
        .append(header).append(CipherUtil.decodeXorUtf8(new byte[]{}))
        .append(this.item.clientName).append(CipherUtil.decodeXorUtf8(new byte[]{}))
        .append(this.item.addTime).append(CipherUtil.decodeXorUtf8(new byte[]{}))
        .append(this.item.noticeInfo);
    dialogBuilder.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{69}, message);
    dialogBuilder.skinManager = ThemeHelper.getSkinManager(manager.getcontext());
    // DismissDialogAction only closes the confirmation, and SubmitOwner sends the notice.
    dialogBuilder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 1, new DismissDialogAction());
    dialogBuilder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2, new SubmitOwner());
    dialogBuilder.create().show();
  }

  /**
   * An inner, non-static class, so it can read manager, item and isUpdate from the listener that
   * created it.
   */
  public final class SubmitOwner implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {

    /**
     * Gives NoticeSubmitCallback access to the enclosing listener's manager through this action.
     */
    ReceNoticeManage getManager() {
      return manager;
    }

    @Override
    public final void onClick(ActionDialog dialog) {
      // The confirmation is closed before the request starts, so it cannot be confirmed twice.
      dialog.dismiss();
      HttpRequest request = HttpRequest.newSecure();
      // Each branch decodes a different fixed byte table, so update and first-time sends use
      // different request keys.
      String securityKey = isUpdate
          ? CipherUtil.decodeXorUtf8(new byte[]{47, 73, 42, 64, 31, 61, 103, 17, 32, 36})
          : CipherUtil.decodeXorUtf8(new byte[]{57, 88, 32, 66, 14, 52, 103, 17, 32, 36});
      request.setRequestKey(securityKey);
      request.bindLifecycle(manager);
      // The reply goes to NoticeSubmitCallback. The manager's context is cast to ContextProvider,
      // so that context must implement it or the cast throws ClassCastException.
      androidx.appcompat.graphics.drawable.a_2.d(request, CipherUtil.decodeXorUtf8(new byte[]{}), item.pickGuid, request)
          .requestWithLoading(new NoticeSubmitCallback(this), (ContextProvider) manager.getcontext(), null);
    }
  }
}
