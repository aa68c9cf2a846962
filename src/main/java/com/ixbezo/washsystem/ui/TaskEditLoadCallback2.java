/*
 * Failure handler for a loading request on a TaskEditSingleInputPage: it empties the page's
 * factory list, refreshes the picker's adapter if one exists, and rewires the factory text so that
 * tapping it shows the factory dialog.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;

public final class TaskEditLoadCallback2 implements BaseLoadingEnjectActivity.FailureCallback {

    public final TaskEditSingleInputPage page;

    public TaskEditLoadCallback2(TaskEditSingleInputPage taskEditSingleInputPage) {
        this.page = taskEditSingleInputPage;
    }

    @Override // com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity.FailureCallback
    public final void onFailure() {
        TaskEditSingleInputPage taskEditSingleInputPage = this.page;
        taskEditSingleInputPage.factoryList.clear();
        taskEditSingleInputPage.factoryList.addAll(new ArrayList());
        // The picker or its adapter may not exist yet, so the refresh is skipped rather than
        // dereferencing null.
        if (taskEditSingleInputPage.factoryPicker != null && taskEditSingleInputPage.factoryPicker.adapter != null) {
            taskEditSingleInputPage.factoryPicker.adapter.notifyDataSetChanged();
        }
        // Rebinding the listener here lets the factory dialog still open after a failed load, now
        // over the emptied list.
        taskEditSingleInputPage.factoryText.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TaskEditSingleInputPage taskEditSingleInputPage2 = TaskEditLoadCallback2.this.page;
                taskEditSingleInputPage2.factoryDialog.show(taskEditSingleInputPage2.getcontext());
            }
        });
    }
}
