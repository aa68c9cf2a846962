/*
 * Handles the confirm click of a search-result dialog on ScannerPage. It takes the first selected
 * CraftTodoItemData, puts its tNo into the input box, submits it together with the task number and
 * false, and then dismisses the dialog.
 */
package com.ixbezo.washsystem.ui.guntestt;

import android.view.View;

import app.util2.StringUtils;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.CraftTodoItemData;

import java.util.ArrayList;

public final class SearchResultClickListener implements android.view.View.OnClickListener {
    public final ScannerPage page;
    public final ArrayList items;
    public final String taskNo;
    public final DialogBuilder callback;

    public SearchResultClickListener(ScannerPage page, ArrayList items, String taskNo, DialogBuilder callback) {
        this.page = page;
        this.items = items;
        this.taskNo = taskNo;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Only the first selected item is used; with nothing selected no request is made, but the
        // dialog still closes.
        ArrayList list = StringUtils.filterSelected(items);
        if (!StringUtils.isListEmpty(list)) {
            page.inputEdit.setText(((CraftTodoItemData) list.get(0)).tNo);
            page.requestSubmit(((CraftTodoItemData) list.get(0)).tNo, taskNo, false);
        }
        callback.dismissDialog();
    }
}
