/*
 * Starts one order-list load for ReceiveOrderFragment. It calls the fragment's
 * requestTypedObjectNoCache, asks for the reply to be parsed as BaseObjectDataResult of
 * ReceiptOrderDataNew of MakeOrderModel2, and gives ReceiveOrderLoadCallback the helper whose
 * items it fills.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel2;
import com.ixbezo.washsystem.entity.ReceiptOrderDataNew;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import app.crypto.CipherUtil;
import app.loadmore.ReceiveOrderListHelper;

public final class ReceiveOrderPresenter {
   public final ReceiveOrderFragment fragment;

   public ReceiveOrderPresenter(ReceiveOrderFragment fragment) {
      this.fragment = fragment;
   }

   public final void loadOrders(ReceiveOrderListHelper helper) {
      // The anonymous subclass keeps the nested generic type so the reply can be parsed into the
      // typed result.
      Type type = new TypeToken<BaseObjectDataResult<ReceiptOrderDataNew<MakeOrderModel2>>>() {
      }.getType();
      String url = CipherUtil.decodeXorUtf8(new byte[]{});
      ReceiveOrderLoadCallback callback = new ReceiveOrderLoadCallback(this, helper);
      this.fragment.requestTypedObjectNoCache(true, type, url, callback);
   }
}
