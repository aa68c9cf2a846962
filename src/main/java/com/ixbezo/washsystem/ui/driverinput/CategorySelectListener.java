/*
 * Selection listener for the category list on ReceiptInputPage; it acts only when the changed
 * entry ends up selected.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import selectable.SelectableItem;
import ui.listener.ListSelectClickListener;

/**
 * 接货录入页的类别选择：选中后写回录入项并关闭弹窗.
 */
public final class CategorySelectListener implements ListSelectClickListener.SelectChangeListener<GetStyleItem> {
    public final ReceiptInputPage page;
    public final DialogBuilder builder;
    public final DriverInputItem item;
    public final TextView textView;

    public CategorySelectListener(ReceiptInputPage page, DialogBuilder builder, DriverInputItem item, TextView textView) {
        this.page = page;
        this.builder = builder;
        this.item = item;
        this.textView = textView;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem selectable) {
        GetStyleItem style = (GetStyleItem) selectable;
        // A change that deselects the entry leaves the item, the text and the dialog as they are.
        if (style.isSelected()) {
            item.setCate(style);
            // The label is read through getCatString after setCate, so it reflects the new
            // category.
            textView.setText(item.getCatString());
            builder.dismissDialog();
        }
    }
}
