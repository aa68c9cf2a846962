/*
 * Reacts to a selection change in a list shown inside a popup. Once a sub-item becomes selected,
 * it stores the parent style item and the chosen sub-item on the driver input item, shows the
 * combined category text in the bound text view, and closes the popup.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import selectable.SelectableItem;
import ui.listener.ListSelectClickListener;

public final class CategorySelectListener implements ListSelectClickListener.SelectChangeListener<GetStyleItem> {
    /**
     * Parent category captured at construction; every sub-item chosen through this listener is
     * stored under this same parent.
     */
    public final GetStyleItem styleItem;

    public final TextView textView;

    public final DialogBuilder popup;

    public final DriverInputItem driverItem;

    public CategorySelectListener(DriverInputItem item, GetStyleItem styleItem, TextView textView, DialogBuilder popup) {
        this.driverItem = item;
        this.styleItem = styleItem;
        this.textView = textView;
        this.popup = popup;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem itemRaw) {
        GetStyleItem item = (GetStyleItem) itemRaw;
        // Deselection events are ignored, so unchecking a row leaves the stored category, the text
        // and the popup unchanged.
        if(item.isSelected()) {
            GetStyleItem styleItem = this.styleItem;
            DriverInputItem driverItem = this.driverItem;
            driverItem.setCate(styleItem);
            driverItem.setCateSub(item);
            // The text is read only after both setters have run, so it reflects the new category
            // and sub-category together.
            this.textView.setText(driverItem.getCatString());
            this.popup.dismissDialog();
        }
    }
}
