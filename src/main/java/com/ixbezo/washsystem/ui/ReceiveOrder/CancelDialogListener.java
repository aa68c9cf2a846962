/*
 * Dialog action that dismisses the dialog it belongs to and has no other effect.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import dialog.ActionDialog;

public final class CancelDialogListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {

   public CancelDialogListener() {
   }

   @Override
   public final void onClick(ActionDialog dialog) {
      dialog.dismiss();
   }
}
