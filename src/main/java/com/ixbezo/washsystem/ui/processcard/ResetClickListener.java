/*
 * On click, copies each index saved in the activity's clonedCrafts back onto the entity at the
 * same position in originalCrafts. It then empties both lists and closes the dialog.
 */
package com.ixbezo.washsystem.ui.processcard;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;

import java.util.ArrayList;

public final class ResetClickListener implements View.OnClickListener {
   public final MakeProcessInProcessCard activity;
   public final DialogBuilder dialog;

   public ResetClickListener(MakeProcessInProcessCard activity, DialogBuilder dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      ArrayList<CraftInfoEntity> original = activity.originalCrafts;
      int size = original.size();
      ArrayList<CraftInfoEntity> targetCopy = activity.clonedCrafts;
      // Restore the indexes saved in the copy
      if (size == targetCopy.size()) {
         for (int i = 0; i < targetCopy.size(); i++) {
            original.get(i).index = targetCopy.get(i).index;
         }
      }
      // Clearing empties the activity's own lists, while the entities keep the indexes just
      // restored.
      original.clear();
      targetCopy.clear();
      this.dialog.dismissDialog();
   }
}
