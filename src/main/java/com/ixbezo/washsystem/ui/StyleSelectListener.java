/*
 * Reacts to selection changes in a style list shown in a popup for DriverSingleInputPage. When the
 * changed item is now selected, the parent style given at construction becomes the page's
 * selectedStyle and the chosen item its selectedSubStyle. resultView then shows the page's
 * getStyleText and the popup is dismissed. When the changed item ends up unselected, nothing
 * changes.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import selectable.SelectableItem;
import ui.listener.ListSelectClickListener;

public final class StyleSelectListener implements ListSelectClickListener.SelectChangeListener<GetStyleItem> {
    public final DriverSingleInputPage page;
    public final GetStyleItem styleItem;
    public final TextView resultView;
    public final DialogBuilder popup;

    public StyleSelectListener(DriverSingleInputPage page, GetStyleItem styleItem, TextView resultView, DialogBuilder popup) {
        this.page = page;
        this.styleItem = styleItem;
        this.resultView = resultView;
        this.popup = popup;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem item) {
        // This local styleItem hides the field of the same name. The local holds the tapped item,
        // while the field holds the parent style captured at construction.
        GetStyleItem styleItem = (GetStyleItem)item;
        if(styleItem.isSelected()) {
            this.page.selectedStyle = this.styleItem;
            this.page.selectedSubStyle = styleItem;
            this.resultView.setText(this.page.getStyleText());
            this.popup.dismissDialog();
        }
    }
}
