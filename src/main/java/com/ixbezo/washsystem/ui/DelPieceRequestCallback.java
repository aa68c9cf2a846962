/*
 * Loader callback for a request made from DelPieceComposeFragment. fillParams builds the request
 * parameters from the fragment's selected craft, date label and input field. Both result hooks
 * refresh the fragment's compose adapter, and onParamsAdded also shows the text it receives as a
 * message.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;

import app.dialog.ActionHandler;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import app.error.ViewHelper;
import app.request.ObjectLoader;
import app.request.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public final class DelPieceRequestCallback extends ObjectLoader {
   public final DelPieceComposeFragment fragment;

   public DelPieceRequestCallback(DelPieceComposeFragment fragment, DelPieceComposeFragment cls) {
      super(cls);
      this.fragment = fragment;
   }

   @Override
   public final void onParamsAdded(String variant, RequestBuilder data) {
      DelPieceComposeFragment composeFragment = this.fragment;
      composeFragment.showMessage(variant);
      composeFragment.composeAdapter.notifyDataSetChanged();
   }

   @Override
   public final void onResultHandled(RequestBuilder raw, boolean add) {
      this.fragment.composeAdapter.notifyDataSetChanged();
   }

   @Override
   public final void fillParams(RequestBuilder raw, HashMap params) {
      DelPieceComposeFragment composeFragment = this.fragment;
      // Only the first selected craft counts. Its code is sent, or an empty string when nothing is
      // selected or that first entry is null.
      ArrayList craftList = composeFragment.secondSelector.selectedItems;
      String emptyValue = "";
      String deptGuid;
      if (!StringUtils.isListEmpty(craftList)) {
         TaskCraftInfo.DataEntity.CraftInfoEntity craft = (TaskCraftInfo.DataEntity.CraftInfoEntity)craftList.get(0);
         deptGuid = emptyValue;
         if (craft != null) {
            deptGuid = craft.code;
         }
      } else {
         deptGuid = "";
      }

      String taskDate = ActionHandler.getTrimmedLabel(composeFragment.dateView);
      params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), deptGuid);
      String dateValue;
      // A blank date label is sent as an empty value, so the date key is still put into the map.
      if (TextUtils.isEmpty(taskDate)) {
         dateValue = emptyValue;
      } else {
         dateValue = taskDate;
      }

      params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), dateValue);
      deptGuid = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
      // The trimmed input text is added under a third key through ViewHelper.
      ViewHelper.putTrimmedText(composeFragment.inputEdit, params, deptGuid);
   }
}
