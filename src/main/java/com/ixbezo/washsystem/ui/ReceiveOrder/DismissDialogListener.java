package com.ixbezo.washsystem.ui.ReceiveOrder;

import dialog.ActionDialog;

public final class DismissDialogListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {

   public DismissDialogListener() {
   }

   @Override
   public final void d(ActionDialog dialog) {
      dialog.dismiss();
   }
}
