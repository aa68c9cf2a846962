/*
 * Expand/collapse handler for one CraftOverDetailsBean row; the row's position is looked up in the
 * adapter data on each click rather than stored, so it follows rows that shift.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.craftover.CraftOverDetailsBean;
import com.ixbezo.washsystem.ui.CraftOverDetailPageNew;

import java.util.List;

// 展开/折叠按钮：有页面回调时交给回调处理，否则直接展开或折叠。
public final class CompleteDetailByTimeToggleClick implements View.OnClickListener {
    public final CompleteDetailByTimeAdapter adapter;
    public final CraftOverDetailsBean item;

    public CompleteDetailByTimeToggleClick(CompleteDetailByTimeAdapter adapter, CraftOverDetailsBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CompleteDetailByTimeAdapter owner = adapter;
        CraftOverDetailPageNew.TimeExpandListener detailPageNew = owner.detailPageNew;
        if (detailPageNew != null) {
            // indexOf returns -1 when the bean has left the data; that value is passed on
            // unchanged.
            int index = owner.getData().indexOf(item);
            detailPageNew.toggleExpand(item, index);
        } else {
            List items = owner.getData();
            int index = items.indexOf(item);
            // The bean's own expanded flag decides direction: expanded rows collapse, others
            // expand.
            if (item.isExpanded()) {
                owner.collapse(index);
            } else {
                owner.expand(index);
            }
        }
    }
}
