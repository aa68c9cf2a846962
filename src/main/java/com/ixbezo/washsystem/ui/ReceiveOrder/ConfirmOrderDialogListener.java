/*
 * Confirm action for the order dialog. It dismisses the dialog, then sends a secure HTTP request
 * bound to the fragment's lifecycle. The request carries the order id and one fixed parameter
 * pair, and its reply goes to a ReplyTaskCallback built with this listener.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel2;
import com.ixbezo.washsystem.ui.DynamicTack.ReplyTaskCallback;

import dialog.ActionDialog;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.crypto.CipherUtil;

public final class ConfirmOrderDialogListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
   public final ReceiveOrderFragment fragment;
   public final MakeOrderModel2 order;

   public ConfirmOrderDialogListener(ReceiveOrderFragment fragment, MakeOrderModel2 order) {
      this.fragment = fragment;
      this.order = order;
   }

   @Override
   public final void onClick(ActionDialog dialog) {
      // Closing the dialog first keeps it from staying on screen behind the loading display.
      dialog.dismiss();
      HttpRequest req = HttpRequest.newSecure();
      req.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
      ReceiveOrderFragment f = this.fragment;
      req.bindLifecycle(f);
      // The order id is sent as its decimal string.
      req.putParamRaw(String.valueOf(this.order.id), CipherUtil.decodeXorUtf8(new byte[]{}));
      req.putParamRaw(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
      RequestHelper<String> helper = new RequestHelper<String>(req);
      ReplyTaskCallback cb = new ReplyTaskCallback(this);
      // Runs the request with a loading display hosted by the fragment; the reply reaches the
      // callback created above.
      helper.requestWithLoading(cb, f, null);
   }
}
