/*
 * Handles a pick in a style list. It stores the listener's category and the picked sub-item on the
 * page's TeSiPForm, shows the form's resulting picker text on the label, and closes the popup that
 * holds the list.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.TeSiPForm;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import selectable.SelectableItem;
import ui.listener.ListSelectClickListener;

public final class StylePickListener implements ListSelectClickListener.SelectChangeListener<GetStyleItem> {
    public final TaskEditSingleInputPage page;
    public final GetStyleItem category;
    public final TextView label;
    public final DialogBuilder popup;

    public StylePickListener(TaskEditSingleInputPage page, GetStyleItem category, TextView label, DialogBuilder popup) {
        this.page = page;
        this.category = category;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter baseQuickAdapter, int i, SelectableItem item) {
        GetStyleItem getStyleItem = (GetStyleItem) item;
        // Deselect events are ignored, so unticking an item leaves the form, the label and the
        // dialog unchanged.
        if (getStyleItem.isSelected()) {
            TeSiPForm teSiPForm = this.page.form;
            // The category is fixed per listener, so it is always stored together with whichever
            // sub-item from its own list was picked.
            teSiPForm.cate = this.category;
            teSiPForm.cateSub = getStyleItem;
            String stylePickerText = teSiPForm.stylePickerText();
            this.label.setText(stylePickerText);
            DialogBuilder dialogBuilder = this.popup;
            dialogBuilder.dismissDialog();
        }
    }
}
