/*
 * Selection listener for the short category dialog used when building an order. It is built for
 * one parent category, the DriverInputItem being edited, the TextView showing that row's category
 * text and the dialog that holds the list. When a sub-category becomes selected, it stores the
 * parent and the sub-category on the row, refreshes the label and closes the dialog.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import ui.listener.ListSelectClickListener;
import selectable.SelectableItem;

/**
 * 造单的简易选择
 */
public final class CateSelectListener
        implements ListSelectClickListener.SelectChangeListener<GetStyleItem> {
    public final TextView view;
    public final DriverInputItem driverItem;
    /**
     * Parent category fixed at construction; every selection made through this listener pairs its
     * sub-category with this one parent.
     */
    public final GetStyleItem cate;
    public final DialogBuilder dialog;

    public CateSelectListener(DriverInputItem driverItem, GetStyleItem cate, TextView view, DialogBuilder dialog) {
        this.driverItem = driverItem;
        this.cate = cate;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem item) {
        GetStyleItem i = (GetStyleItem) item;
        // Changes that leave the item unselected are ignored, so the row and the dialog are only
        // touched when a choice is made.
        if (i.isSelected()) {
            driverItem.setCate(cate);
            driverItem.setCateSub(i);
            view.setText(driverItem.getCatString());
            dialog.dismissDialog();
        }
    }
}
