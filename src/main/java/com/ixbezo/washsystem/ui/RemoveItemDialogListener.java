/*
 * Positive action of the remove-rule confirmation. It captures an adapter and a row position when
 * built, then on click clears that rule's selected flag, removes it from the adapter data,
 * refreshes the list and dismisses the dialog.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import dialog.ConfirmDialog;

public final class RemoveItemDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final BaseQuickAdapter adapter;
    public final int position;

    public RemoveItemDialogListener(BaseQuickAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        // The position is fixed when the listener is built, so it must still index the same row
        // when the user confirms.
        SearchRuleTable2 rule = (SearchRuleTable2) adapter.getData().get(position);
        // The flag is cleared on the rule object itself before it is dropped from the list.
        rule.setSelected(false);
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
