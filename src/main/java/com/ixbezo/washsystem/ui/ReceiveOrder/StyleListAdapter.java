/*
 * Grid adapter for style options built on the searchable raw-object list adapter. bindText styles
 * each cell from the item's temp-selected flag rather than its selected flag.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.widget.TextView;

import selection.SelectableItem2;
import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import java.util.List;

// Searchable list of style options; the temporarily selected one is highlighted.
public final class StyleListAdapter extends BaseSearchableRawObjectListAdapterExt<GetStyleItem> {
    public StyleListAdapter(List<GetStyleItem> items) {
        super(items);
    }

    // Draw each option in its selected or plain style.
    @Override
    public final void bindText(int i, com.ixbezo.washsystem.entity.sample.GetStyleItem selectableItem, TextView textView, BaseViewHolder baseViewHolder) {
        textView.setText(selectableItem.getString());
        // One flag drives selected view state, colour choice and fake bold, so a cell is either
        // fully highlighted or fully plain. Example: isTempSelected true picks selectedBackground
        // and bold text at size 17.
        textView.setSelected(selectableItem.isTempSelected());
        textView.setBackgroundResource(2131231467);
        ColorResolver.resolve(
                textView,
                selectableItem.isTempSelected() ? ThemeValues.selectedBackground : ThemeValues.paddingLarge,
                17.0f
        ).setFakeBoldText(selectableItem.isTempSelected());
    }
}
