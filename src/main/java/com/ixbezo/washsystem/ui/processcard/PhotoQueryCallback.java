/*
 * Builds the parameters for the photo query on ProcessCardPhotoQueryDetailPage and enables its
 * submit button when the server reports success. onMapLoaded fills the map from the trimmed
 * gylcEdit text, the process card id, the craft code given at construction and the workflow's
 * craft name and code lists. onResultReceived shows the server message.
 */
package com.ixbezo.washsystem.ui.processcard;

import android.text.TextUtils;

import app.error.ViewHelper;
import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.NewWorkFlowEntity;
import com.ixbezo.washsystem.ui.ResultCallback;

import java.util.HashMap;

public final class PhotoQueryCallback implements ResultCallback<BaseResult> {
   public final String craftCode;
   public final ProcessCardPhotoQueryDetailPage page;

   public PhotoQueryCallback(ProcessCardPhotoQueryDetailPage page, String craftCode) {
      this.page = page;
      this.craftCode = craftCode;
   }

   @Override
   public final void onMapLoaded(HashMap params) {
      params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
      ViewHelper.putTrimmedText(this.page.gylcEdit, params, CipherUtil.decodeXorUtf8(new byte[]{}));
      params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
      params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.page.processCardId);
      String codeKey = CipherUtil.decodeXorUtf8(new byte[]{});
      // A null or empty craft code is replaced by a fixed decoded value.
      if (TextUtils.isEmpty(this.craftCode)) {
         params.put(codeKey, CipherUtil.decodeXorUtf8(new byte[]{}));
      } else {
         params.put(codeKey, this.craftCode);
      }

      String key = CipherUtil.decodeXorUtf8(new byte[]{});
      NewWorkFlowEntity.InfoBean flowInfo = this.page.workFlowInfo;
      String value;
      // workFlowInfo is read again for each of the two keys. When it is null, both lists are sent
      // as empty strings.
      if (flowInfo == null) {
         value = "";
      } else {
         value = flowInfo.CraftNameList;
      }

      params.put(key, value);
      key = CipherUtil.decodeXorUtf8(new byte[]{});
      flowInfo = this.page.workFlowInfo;
      if (flowInfo == null) {
         value = "";
      } else {
         value = flowInfo.CraftCodeList;
      }

      params.put(key, value);
   }

   @Override
   public final void onResultReceived(BaseResult result) {
      String message = result.result.message;
      this.page.showMessage(message);
      // The button is only enabled here. A failed reply leaves it in whatever state it already
      // had.
      if (result.result.isSuccess()) {
         this.page.submitButton.setEnabled(true);
         this.page.submitButton.setClickable(true);
      }

   }
}
