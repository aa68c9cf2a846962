/*
 * Dialog action that closes its dialog and does nothing else; CancelOrderClickListener uses it for
 * the cancel button.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import dialog.ActionDialog;

public final class DismissDialogListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {

   public DismissDialogListener() {
   }

   @Override
   public final void onClick(ActionDialog dialog) {
      dialog.dismiss();
   }
}
