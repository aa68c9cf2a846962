/*
 * Click handler that closes the DialogBuilder it was given; the employee picker attaches it to the
 * buttons of its bottom row.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogDismissClickListener implements View.OnClickListener {
  public final DialogBuilder dialog;

  public DialogDismissClickListener(DialogBuilder dialogBuilder) { this.dialog = dialogBuilder; }

  @Override
  public final void onClick(View view) {
    dialog.dismissDialog();
  }
}
