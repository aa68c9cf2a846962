/*
 * When the craft dialog closes, writes each edited copy's position and deleted flag back onto the
 * selected craft with the same name. It then stores the last index in a static counter and empties
 * both lists.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;

public final class CraftDismissListener implements android.content.DialogInterface.OnDismissListener {
  public final MakeProcess process;

  public CraftDismissListener(MakeProcess makeProcess) {this.process = makeProcess;}

  // Copies the order and deletion state of the edited copies back to the selected crafts
  @Override
  public final void onDismiss(DialogInterface dialog) {
    for (int index = 0; index < process.copiedCrafts.size(); index++) {
      TaskCraftInfo.DataEntity.CraftInfoEntity entity0 =
          process.copiedCrafts.get(index);
      // Crafts are matched by name, and the search stops at the first match: if the copy at
      // position 2 is named X, the first selected X gets index 2.
      for (TaskCraftInfo.DataEntity.CraftInfoEntity entity1 :
          process.selectedCrafts) {
        if (TextUtils.equals(entity0.getCraftName(), entity1.getCraftName())) {
          entity1.index = index;
          entity1.isDeleted = entity0.isDeleted;
          break;
        }
      }
    }
    // With three copies this sets staticIndex to 2; with none it becomes -1.
    TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = process.copiedCrafts.size() - 1;
    process.selectedCrafts.clear();
    process.copiedCrafts.clear();
  }
}
