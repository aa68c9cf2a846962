/*
 * Connects SmartChooseView's confirm and cancel actions to a ChooseController. Confirm commits the
 * temp selection with restoreSelection. Cancel calls stateFromSelectToTemp on every adapter item,
 * the counterpart of the copy done on confirm, and refreshes the list. Both paths then dismiss the
 * dialog.
 */
package com.quatatia.view;

import com.quatatia.base.adapter.BaseSearchableListAdapter;

import model.BaseSelectableItem;

public final class ChooseCallback implements SmartChooseView.ChooseListener {
    public final ChooseController chooser;

    public ChooseCallback(ChooseController.ChooseDataSource dataSource, ChooseController.ItemFilter filter, ChooseController chooser) {
        this.chooser = chooser;
    }

    @Override
    public final void onConfirm() {
        ChooseController chooser = this.chooser;
        // 将临时选中状态写入选中状态
        ChooseController.restoreSelection(chooser);
        chooser.dismissDialog();
    }

    @Override
    public final void onCancel() {
        ChooseController chooser = this.chooser;
        final BaseSearchableListAdapter adapter = chooser.adapter;
        // With no adapter there is nothing to reset, so cancel only dismisses.
        if (adapter != null) {
            // 手动触发重置
            for (int i = 0; i < adapter.getData().size(); i++) {
                BaseSelectableItem item = (BaseSelectableItem) adapter.getData().get(i);
                item.stateFromSelectToTemp();
            }
            // A full refresh is needed because any row's temp state may have changed.
            adapter.notifyDataSetChanged();
        }
        chooser.dismissDialog();
    }
}
