package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class CraftListDismissListener implements ConfirmDialog.ActionCallback {
   @Override
   public final void onAction(@NonNull ConfirmDialog dialog) {
      dialog.dismiss();
   }
}
