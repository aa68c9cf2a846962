/*
 * Click handler that asks for confirmation before acting on one order. It builds an action dialog
 * titled from a resource, with a message made of a confirmation prompt, the order's cNo, a fixed
 * separator and its sName. The cancel action only dismisses the dialog. The confirm action hands
 * the fragment and order to ConfirmOrderDialogListener, which sends the request.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel2;

import app.crypto.CipherUtil;
import dialog.ActionDialog;
import theme.ThemeHelper;

public final class CancelOrderClickListener implements View.OnClickListener {
   public final ReceiveOrderFragment fragment;
   public final MakeOrderModel2 order;

   public CancelOrderClickListener(ReceiveOrderFragment fragment, MakeOrderModel2 order) {
      this.fragment = fragment;
      this.order = order;
   }

   @Override
   public final void onClick(View v) {
      // v is unused
      final int DEFAULT_STATUS = ReceiveOrderFragment.DEFAULT_STATUS;
      ReceiveOrderFragment f = this.fragment;
      ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(f.hostActivity);
      builder.setTitle(f.getString(2131952099));
      StringBuilder msg = new StringBuilder();
      msg.append(f.getString(R.string.string_confirmHand));
      MakeOrderModel2 o = this.order;
      msg.append(o.cNo);
      msg.append(CipherUtil.decodeXorUtf8(new byte[]{}));
      msg.append(o.sName);
      // The assembled text is assigned straight to the builder's message field instead of through
      // a setter.
      builder.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, msg);
      // The dialog takes its skin from the host activity so it matches the current theme.
      builder.skinManager = ThemeHelper.getSkinManager(f.hostActivity);
      builder.addAction(R.string.cancel, 1, new DismissDialogListener());
      builder.addAction(2131953183, 2, new ConfirmOrderDialogListener(f, o));
      builder.create().show();
   }
}
