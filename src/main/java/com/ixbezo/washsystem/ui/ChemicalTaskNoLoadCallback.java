/*
 * Handles the task-number list loaded for the chemical search page. The results are appended to
 * the page's selected tasks. If at least one task exists, the first is marked selected, its gx
 * entries replace the task list, and the top list view is shown. The print and edit buttons become
 * visible after every load, including an empty one.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;
import java.util.List;

import app.crypto.CipherUtil;

public final class ChemicalTaskNoLoadCallback implements BaseLoadingEnjectActivity.ListWithParamsCallback<ChemicalTaskNo> {
    public final ChemicalSearchPage page;

    public ChemicalTaskNoLoadCallback(ChemicalSearchPage page) {
        this.page = page;
    }

    @Override
    public void onListLoaded(List<ChemicalTaskNo> result) {
        // Appends rather than replaces, so tasks already held by the page stay in the list.
        page.selectedTasks.addAll(result);

        if (page.selectedTasks.size() >= 1) {
            page.selectedTasks.get(0).setSelected(true);
            page.taskItems.clear();
            page.taskItems.addAll(page.selectedTasks.get(0).gx);
            page.taskAdapter.notifyDataSetChanged();
            page.findViewById(R.id.topListView).setVisibility(View.VISIBLE);
        }
        page.selectedAdapter.notifyDataSetChanged();
        page.printButton.setVisibility(View.VISIBLE);
        page.editButton.setVisibility(View.VISIBLE);
        page.selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
    }
}
