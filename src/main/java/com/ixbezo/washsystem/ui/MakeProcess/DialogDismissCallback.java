/*
 * Confirm-dialog button listener that only closes the dialog; ConfirmSubmitClickListener uses it
 * for the negative button.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DialogDismissCallback implements ConfirmDialog.ConfirmDialogListener {
  @Override
  public final void onClick(@NonNull ConfirmDialog dialog) {
    dialog.dismiss();
  }
}
