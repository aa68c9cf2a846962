/*
 * Each click finds the model's current position in the adapter's list instead of keeping a bound
 * position, so the index stays current as rows expand or collapse around it.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.craftover.CraftOverTaskListModel;
import com.ixbezo.washsystem.ui.CraftOverDetailPageNew;

import java.util.List;

// 展开/折叠按钮：有页面回调时交给回调处理，否则直接展开或折叠。
public final class CompleteDetailToggleClick implements View.OnClickListener {
    public final CompleteDetailAdapterNew adapter;
    public final CraftOverTaskListModel item;

    public CompleteDetailToggleClick(CompleteDetailAdapterNew adapter, CraftOverTaskListModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CompleteDetailAdapterNew owner = adapter;
        CraftOverDetailPageNew.PieceExpandListener pageListener = owner.pageCallback;
        if (pageListener != null) {
            // The callback path reads positions through dataOf while the fallback uses itemsOf;
            // both are static accessors that take the adapter as argument.
            int index = CompleteDetailAdapterNew.dataOf(owner).indexOf(item);
            pageListener.toggleExpand(item, index);
        } else {
            List rows = CompleteDetailAdapterNew.itemsOf(owner);
            int index = rows.indexOf(item);
            // Direction comes from the model's expanded flag; an index of -1, from a model no
            // longer listed, is still passed to collapse or expand.
            if (item.isExpanded()) {
                owner.collapse(index);
            } else {
                owner.expand(index);
            }
        }
    }
}
