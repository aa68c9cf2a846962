package com.ixbezo.washsystem.ui.ReceiveOrder;

import dialog.ActionDialog;

public final class CancelDialogListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {

   public CancelDialogListener() {
   }

   @Override
   public final void d(ActionDialog dialog) {
      dialog.dismiss();
   }
}
