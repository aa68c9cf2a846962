package com.ixbezo.washsystem.ui.fragment.commu;

import androidx.annotation.NonNull;

import app.dialog.ConfirmDialog;

public final class OverTimeFragment$SubClick$DismissListener implements ConfirmDialog.ConfirmDialogListener {

  @Override
  public final void onAction(@NonNull ConfirmDialog dialog) {
    dialog.dismiss();
  }
}
