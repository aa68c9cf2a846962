/*
 * Handles taps on rows of a ChooseController's list. A tap that the filter accepts flips the
 * item's temp selection and keeps the controller's selectedItems in step. It then notifies the
 * data source and refreshes that row, and when the controller is not kept open it commits the
 * selection and closes the dialog.
 */
package com.quatatia.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import model.BaseSelectableItem;

/**
 * 处理单项数据点击事件
 */
public final class ItemClickHandler extends OnItemClickListener {

    public final ChooseController.ItemFilter filter;
    public final ChooseController chooser;
    public final ChooseController.ChooseDataSource dataSource;

    public ItemClickHandler(ChooseController.ChooseDataSource dataSource, ChooseController.ItemFilter filter, ChooseController chooser) {
        this.chooser = chooser;
        this.filter = filter;
        this.dataSource = dataSource;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseSelectableItem t = (BaseSelectableItem) adapter.getItem(position);
        // A rejected item is ignored entirely, so no state change, callback or refresh happens.
        if (filter.accept(t)) {
            boolean keepOpen = chooser.keepOpen;
            // Only this branch changes selection, but onItemToggled still fires when multiSelect
            // is false.
            if (chooser.multiSelect) {
                boolean tempSelected = t.isTempSelected();
                ArrayList selectedItems = chooser.selectedItems;
                // The item was already temp-selected, so this tap removes it from the list.
                if (tempSelected) {
                    selectedItems.remove(t);
                } else {
                    // 不保持打开时只保留一个选中项
                    if (!selectedItems.contains(t) && !keepOpen && selectedItems.size() > 0) {
                        // For example, with selectedItems = [A] and keepOpen false, tapping B
                        // clears A's temp flag and removes it, giving [B].
                        BaseSelectableItem firstItem = (BaseSelectableItem) selectedItems.get(0);
                        firstItem.setTempSelected(false);
                        selectedItems.remove(firstItem);
                    }
                    selectedItems.add(t);
                }
                // Flipped only after the list is updated, so the list and the flag agree when
                // onItemToggled runs.
                t.setTempSelected(!tempSelected);
            }
            // 回调前临时选中状态已更新
            dataSource.onItemToggled(t);
            adapter.notifyItemChanged(position);
            // keepOpen is fixed to false by the controller, so every accepted tap commits the temp
            // state and dismisses.
            if (!keepOpen) {
                ChooseController.restoreSelection(chooser);
                chooser.dismissDialog();
            }
        }
    }
}
