/*
 * Handles the response to the isValid toggle request. Errors and the server message are always
 * shown on the page. Only a successful result flips the craft's isValid locally, clears the
 * fragment's network cache and redraws the list.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.DefineCraft;

import callback.ResponseCallback;

public final class ValidToggleCallback extends ResponseCallback<BaseResult> {
   public final CraftItemClickListener listener;

   public ValidToggleCallback(CraftItemClickListener listener) {
      super(BaseResult.class);
      this.listener = listener;
   }

   @Override
   public final void onError(Exception e) {
      this.listener.page.showMessage(e);
   }

   @Override
   public final void onSuccess(BaseResult result) {
      // The server message is shown even when the result is not a success.
      this.listener.page.showMessage(result.result.message);
      if (result.result.isSuccess()) {
         DefineCraft craft = this.listener.craft;
         // Flip the flag between 1 and 0
         craft.isValid = craft.isValid == 1 ? 0 : 1;
         // The cache is cleared before the redraw, and only on success.
         DefineCraftFragment.clearNetworkCache();
         this.listener.page.adapter.notifyDataSetChanged();
      }
   }
}
