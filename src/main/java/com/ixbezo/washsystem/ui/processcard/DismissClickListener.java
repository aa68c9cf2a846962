/*
 * Click listener that closes the given DialogBuilder's dialog on any click and does nothing else.
 */
package com.ixbezo.washsystem.ui.processcard;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DismissClickListener implements View.OnClickListener {
   public final DialogBuilder dialog;

   public DismissClickListener(DialogBuilder dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismissDialog();
   }
}
