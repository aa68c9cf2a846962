/*
 * Dismisses the held dialog on a click and holds no other state.
 */
package com.ixbezo.washsystem.ui.raw;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DismissDialogListener2 implements View.OnClickListener {
   public final DialogBuilder dialog;

   public DismissDialogListener2(DialogBuilder dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      this.dialog.dismissDialog();
   }
}
