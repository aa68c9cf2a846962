/*
 * Handles the reply to one order-list load started by ReceiveOrderPresenter. The reply is
 * flattened into the helper's items: each group entry is added, followed by every order in its
 * taskList, and each order is stamped with the fragment's current orderStatus. An error shows a
 * message and marks load-more failed. Completion ends and disables load-more, so the whole list
 * comes from a single response.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.view.View;
import android.widget.FrameLayout;

import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel2;
import com.ixbezo.washsystem.entity.ReceiptOrderDataNew;
import com.ixbezo.washsystem.entity.ReceiveOrderListEntityNew;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Toggleable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.loadmore.ReceiveOrderListHelper;
import app.util2.StringUtils;

public final class ReceiveOrderLoadCallback implements BaseDataFragment.ObjectErrorCallback<ReceiptOrderDataNew<MakeOrderModel2>> {
   public final ReceiveOrderPresenter presenter;
   public final ReceiveOrderListHelper listHelper;

   public ReceiveOrderLoadCallback(ReceiveOrderPresenter presenter, ReceiveOrderListHelper listHelper) {
      this.presenter = presenter;
      this.listHelper = listHelper;
   }

   @Override
   public final void onError(Exception e) {
      ReceiveOrderPresenter p = this.presenter;
      // The error message is shown before load-more is marked failed.
      p.fragment.showMessage(e);
      p.fragment.adapter.loadMoreFail();
   }

   @Override
   public final void fillParams(HashMap params) {
      // Sends the segment index plus one; for example, segment 1 is sent as 2.
      params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.presenter.fragment.orderStatus + 1);
   }

   @Override
   public final void onSuccess(ReceiptOrderDataNew<MakeOrderModel2> result) {
      final ReceiveOrderListHelper helper = this.listHelper;
      // With a header view, the header part is filled from the result and shown when the adapter
      // implements HeaderIndependent, and hidden otherwise. Without a header view this step is
      // skipped.
      FrameLayout hv = helper.headerView;
      if (hv != null) {
         if (helper.adapter instanceof HeaderIndependent) {
            ((HeaderIndependent) helper.adapter).setHeaderPart(result, hv);
            hv.setVisibility(View.VISIBLE);
         } else {
            hv.setVisibility(View.GONE);
         }
      }

      ArrayList<ReceiveOrderListEntityNew<MakeOrderModel2>> list = result.list;
      // A null or empty list leaves the items untouched and skips the notify and load-more calls
      // below.
      if (!StringUtils.isListEmpty(list)) {
         ReceiveOrderPresenter p = this.presenter;
         for (int i = 0; i < list.size(); i++) {
            final ReceiveOrderListEntityNew<MakeOrderModel2> ent = list.get(i);
            // preToggleData runs before an entry is added, for groups and orders alike.
            if (ent instanceof Toggleable) {
               ((Toggleable) ent).preToggleData();
            }
            helper.items.add(ent);
            // taskList must not be null; a null list throws NullPointerException at size().
            final List<MakeOrderModel2> List = ent.taskList;
            for (int j = 0; j < List.size(); j++) {
               final MakeOrderModel2 inner = List.get(j);
               // Each order carries the status it was loaded under, 0 or 1 here, rather than the
               // value sent to the server.
               inner.status = p.fragment.orderStatus;
               if (inner instanceof Toggleable) {
                  ((Toggleable) inner).preToggleData();
               }
               // A group with two tasks adds three rows in order: the group, then its two orders.
               helper.items.add(inner);
            }
         }
         // Only the group entries go into pendingItems; their inner orders do not.
         helper.pendingItems.addAll(list);
         final ReceiveOrderFragment fragment = p.fragment;
         fragment.adapter.notifyDataSetChanged();
         fragment.adapter.loadMoreComplete();
         // Load-more is switched off after the data arrives, so the adapter does not ask for
         // another page.
         fragment.adapter.setEnableLoadMore(false);
      }
   }

   @Override
   public final void onComplete() {
      ReceiveOrderPresenter p = this.presenter;
      // Runs after both success and error paths as far as this class is concerned, leaving
      // load-more ended and disabled.
      p.fragment.adapter.loadMoreEnd();
      p.fragment.adapter.setEnableLoadMore(false);
   }
}
