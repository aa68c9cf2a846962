/*
 * Handles the confirm button of a task-choosing dialog. It takes the first selected entry from the
 * shared list, writes that entry's number into the page's code field, and asks the page to load
 * that task along with the current task number. It then closes the dialog.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.view.View;

import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.CraftTodoItemData;

import java.util.ArrayList;

public final class ConfirmTaskClickListener implements View.OnClickListener {
    public final ScanToSumbitPage page;
    public final ArrayList<CraftTodoItemData> taskList;
    public final String taskNo;
    public final DialogBuilder dialog;

    public ConfirmTaskClickListener(
      ScanToSumbitPage page,
      ArrayList<CraftTodoItemData> taskList,
      String taskNo,
      DialogBuilder dialog) {
        this.page = page;
        this.taskList = taskList;
        this.taskNo = taskNo;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<CraftTodoItemData> selectedTasks = StringUtils.filterSelected(taskList);
        if (!StringUtils.isListEmpty(selectedTasks)) {
            page.codeInput.setText(selectedTasks.get(0).tNo);
            page.loadTaskInfo(selectedTasks.get(0).tNo, taskNo, false);
        }
        // The dialog closes even when nothing was selected, so an empty choice just cancels.
        dialog.dismissDialog();
    }
}
