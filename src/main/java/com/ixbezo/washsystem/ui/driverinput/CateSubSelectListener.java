/*
 * Reacts to a selection change in a sub-category list. When the touched item ends up selected, it
 * stores the parent category and that sub-category on the input item, shows the combined category
 * text in the given view and closes the picker dialog. A tap that deselects changes nothing.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import ui.listener.ListSelectClickListener;
import selectable.SelectableItem;

/**
 * 小类选择监听器 - 选中后设置到DriverInputItem
 */
public final class CateSubSelectListener implements ListSelectClickListener.SelectChangeListener<GetStyleItem> {
    public final DriverInputItem driverInputItem;
    /**
     * Parent category of the listed sub-categories. It is written to the input item together with
     * the chosen sub-category.
     */
    public final GetStyleItem cate;
    public final TextView categoryView;
    public final DialogBuilder builder;

    public CateSubSelectListener(DriverInputItem driverInputItem, GetStyleItem cate, TextView categoryView, DialogBuilder builder) {
        this.driverInputItem = driverInputItem;
        this.cate = cate;
        this.categoryView = categoryView;
        this.builder = builder;
    }

    @Override
    public void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem baseSelectable) {
        GetStyleItem cateSub = (GetStyleItem) baseSelectable;
        if (cateSub.isSelected()) {
            driverInputItem.setCate(cate);
            driverInputItem.setCateSub(cateSub);
            // The text is read back after both setters, so it reflects the new category pair.
            categoryView.setText(driverInputItem.getCatString());
            builder.dismissDialog();
        }
    }
}
