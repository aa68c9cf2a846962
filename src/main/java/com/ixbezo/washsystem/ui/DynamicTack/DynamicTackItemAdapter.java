/*
 * Shows one choice row in the machine chooser. Each bind reads the item's text and selection
 * state, sets the row's selected flag and a selector background, and then styles the text, so
 * rebinding a row after the selection changes restyles it.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import selection.SelectableItem2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;

import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

import java.util.List;

public final class DynamicTackItemAdapter extends BaseSearchableRawObjectListAdapterExt<GetLorneNixListItem> {

    public DynamicTackItemAdapter(List data) {
        super(data);
    }

    @Override
    public final void bindText(int position, com.ixbezo.washsystem.entity.GetLorneNixListItem item, TextView view, BaseViewHolder helper) {
        view.setText(item.getString());
        view.setSelected(item.isSelected());
        view.setBackgroundResource(R.drawable.item_chooser_item_selector);

        // Selected rows get ThemeValues.paddingSmall and fake bold text, and other rows get
        // paddingLarge and normal weight; both use 17 as the size argument.
        ColorResolver.applyTextStyle(
                view,
                item.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge,
                17.0F
        ).setFakeBoldText(item.isSelected());
    }
}
