/*
 * Opens ReceiveOrderImplPage for one order, passing the order as an intent extra. The activity
 * starts with request code 18, and ReceiveOrderFragment.onActivityResult refreshes the list when
 * that code returns RESULT_OK.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel2;

import app.crypto.CipherUtil;

public final class OpenOrderDetailClickListener implements View.OnClickListener {
   public final ReceiveOrderFragment fragment;
   public final MakeOrderModel2 order;

   public OpenOrderDetailClickListener(ReceiveOrderFragment fragment, MakeOrderModel2 order) {
      this.fragment = fragment;
      this.order = order;
   }

   @Override
   public final void onClick(View v) {
      // v is unused
      ReceiveOrderFragment f = this.fragment;
      Intent intent = new Intent(f.hostActivity, ReceiveOrderImplPage.class);
      intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), this.order);
      f.getHostActivity();
      f.startActivityForResultWithExtras(18, intent);
   }
}
