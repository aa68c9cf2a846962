/*
 * Renders each ClientEntity2 as a grid cell: its clientName at 17 sp, bold and in
 * ThemeValues.paddingSmall when selected, plain and in paddingLarge otherwise, over a fixed
 * background drawable.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.widget.TextView;

import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ClientEntity2;

import java.util.List;

import selectable.SelectableItem;

public final class IncomeDeptClientAdapter extends BaseSearchableRawObjectListAdapterExt<ClientEntity2> {
    public IncomeDeptClientAdapter(List<ClientEntity2> list) {
        super(list);
    }

    @Override
    public void bindText(int i, com.ixbezo.washsystem.entity.ClientEntity2 selectableItem, TextView textView, BaseViewHolder baseViewHolder) {
        // Both bold and color are set for either state on every bind, so a recycled cell never
        // keeps a previous client's selected look.
        textView.getPaint().setFakeBoldText(selectableItem.isSelected());
        textView.setText(selectableItem.clientName);
        textView.setTextSize(17.0f);
        textView.setTextColor(selectableItem.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        textView.setBackgroundResource(2131231467);
    }
}
