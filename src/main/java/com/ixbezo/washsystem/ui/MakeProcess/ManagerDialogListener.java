/*
 * Click handler whose only effect is to dismiss the dialog of the DialogBuilder it was built with.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class ManagerDialogListener implements android.view.View.OnClickListener {
  public final DialogBuilder dialogBuilder;

  public ManagerDialogListener(DialogBuilder dialogBuilder) {this.dialogBuilder = dialogBuilder;}

  @Override
  public final void onClick(View v) {
    dialogBuilder.dismissDialog();
  }
}
