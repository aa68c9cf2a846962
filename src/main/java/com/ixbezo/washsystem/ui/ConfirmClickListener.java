/*
 * Opens the chemical raw selection confirm dialog on click. It forwards the stored owner page,
 * key, adapter and dialog to ChemicalRawSelectPage.showConfirmDialog and always passes true as the
 * flag.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class ConfirmClickListener implements View.OnClickListener {
   public final ChemicalRawSelectPage owner;
   public final String key;
   public final RawRuleListAdapter item;
   public final com.quatatia.view.DialogBuilder dialog;

   public ConfirmClickListener(ChemicalRawSelectPage owner, int pos, String key, RawRuleListAdapter item, DialogBuilder dialog) {
      this.owner = owner;
      this.key = key;
      this.item = item;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      ChemicalRawSelectPage.showConfirmDialog(this.owner, true, this.key, this.item, this.dialog);
   }
}
