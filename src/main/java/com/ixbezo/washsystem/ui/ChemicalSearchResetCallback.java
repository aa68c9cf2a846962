/*
 * Completion callback for a reset on ChemicalSearchPage. It closes the bottom-sheet dialog and
 * asks the page to reload. It then zeroes the quantity and clears the selection of every task
 * item, empties the list and notifies the task adapter, so the screen shows no items.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.util.function.ThrowingConsumer;

public final class ChemicalSearchResetCallback implements ThrowingConsumer {
    public final BaseLoadingEnjectActivity activity;
    public final Object dialog;

    public ChemicalSearchResetCallback(BaseLoadingEnjectActivity activity, Object dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void accept(Object result) throws Exception {
        ((com.google.android.material.bottomsheet.BottomSheetDialog)this.dialog).dismiss();
        // The stored activity must be a ChemicalSearchPage and the dialog a BottomSheetDialog; any
        // other type throws ClassCastException here or on the line above.
        ChemicalSearchPage activity = (ChemicalSearchPage)this.activity;
        activity.reload();
        int index = 0;

        // Clear the quantity and selection of every task item before emptying the list
        for(int size = activity.taskItems.size(); index < size; ++index) {
            activity.taskItems.get(index).codeQty = (double)0.0F;
            activity.taskItems.get(index).setSelected(false);
        }

        // The list is emptied only after each item is reset, and the adapter must be notified
        // afterwards so it drops the rows it was still showing.
        activity.taskItems.clear();
        activity.taskAdapter.notifyDataSetChanged();
    }
}
