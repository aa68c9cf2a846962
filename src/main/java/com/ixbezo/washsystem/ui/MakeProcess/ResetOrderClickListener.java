/*
 * On click, writes the order chosen by dragging back into the original craft entries, then empties
 * both lists and closes the dialog.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.text.TextUtils;
import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;

 /**
 * 同步排序序号并关闭对话框
 */
public final class ResetOrderClickListener implements View.OnClickListener {
    public final MakeProcessInDriverInput activity;
    public final DialogBuilder dialog;

    public ResetOrderClickListener(MakeProcessInDriverInput activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> originalCrafts = activity.oldCraftInfoList;
        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> editableCopies = activity.newCraftInfoList;
        // Indexes are synced only when both lists have the same length; otherwise nothing is
        // renumbered, but both lists are still cleared below.
        if (originalCrafts.size() == editableCopies.size()) {
            // originalCrafts is still in index order: the copy dragged to place i takes that place's index
            for (int i = 0; i < editableCopies.size(); i++) {
                editableCopies.get(i).index = originalCrafts.get(i).index;
            }
            // Copies are matched to originals by code. Example: originals A(0), B(1) dragged to B,
            // A gives copies B=0, A=1, then original A takes 1 and B takes 0; with duplicate codes
            // a matching original ends with the last matching copy's index.
            for (int i = 0; i < editableCopies.size(); i++) {
                for (TaskCraftInfo.DataEntity.CraftInfoEntity original : originalCrafts) {
                    if (TextUtils.equals(original.code, editableCopies.get(i).code)) original.index = editableCopies.get(i).index;
                }
            }
        }
        // Both lists are emptied after every click, so they must be filled again before the dialog
        // is next used.
        originalCrafts.clear();
        editableCopies.clear();
        dialog.dismissDialog();
    }
}
