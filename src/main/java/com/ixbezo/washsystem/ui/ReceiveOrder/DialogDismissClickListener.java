/*
 * View click handler that closes the DialogBuilder popup it was built with, whichever view is
 * clicked.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogDismissClickListener implements View.OnClickListener {
   public final DialogBuilder popup;

   public DialogDismissClickListener(DialogBuilder popup) {
      this.popup = popup;
   }

   @Override
   public final void onClick(View v) {
      // v is unused
      this.popup.dismissDialog();
   }
}
