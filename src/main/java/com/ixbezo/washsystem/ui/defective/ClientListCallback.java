/*
 * Handles the reply to a client-list request for a DefectiveInputPage. A status of 1 replaces the
 * page's clients with the returned list, while any other status or a failed call shows a message
 * on the page instead.
 */
package com.ixbezo.washsystem.ui.defective;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import app.error.ViewHelper;
import callback.ResponseCallback;
import app.util2.StringUtils;

public final class ClientListCallback extends ResponseCallback {
   public final DefectiveInputPage page;

   public ClientListCallback(DefectiveInputPage page) {
      super(AllClientEntity.class);
      this.page = page;
   }

   @Override
   public final void onFailure(Exception e) {
      this.page.showMessage(ViewHelper.describeException(e));
   }

   @Override
   public final void onResponse(Object response) {
      AllClientEntity entity = (AllClientEntity) response;
      ResultEntity result = entity.result;
      if (result.status == 1) {
         // Clearing first makes each successful load replace the list rather than append to it,
         // and an empty returned list leaves the page with no clients.
         this.page.clients.clear();
         if (!StringUtils.isListEmpty(entity.data.clientList)) {
            this.page.clients.addAll(entity.data.clientList);
         }
         return;
      }
      this.page.showMessage(result.message);
   }
}
