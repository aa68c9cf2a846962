/*
 * Dialog action listener that only closes the ActionDialog it was clicked in and has no other
 * effect.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import dialog.ActionDialog;

public final class DismissDialogAction implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
  @Override
  public final void onClick(ActionDialog dialog) {
    dialog.dismiss();
  }
}
