/*
 * A grid adapter for ProcessTypeEntity items, built on the searchable list base, that draws each
 * item's name and shows selection through bold text and colour.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.widget.TextView;

import selectable.SelectableItem;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ProcessTypeEntity;

import java.util.List;

public final class ProcessTypeAdapter extends BaseSearchableRawObjectListAdapterExt<ProcessTypeEntity> {

    public ProcessTypeAdapter(List list) {
        super(list);
    }

    @Override
    public final void bindText(int index, com.ixbezo.washsystem.entity.ProcessTypeEntity selectableItem, TextView textView, BaseViewHolder baseViewHolder) {
        // Selected items are bold and coloured with ThemeValues.paddingSmall; others are plain and
        // use paddingLarge. The size is 17 sp, since setTextSize(float) works in sp.
        textView.getPaint().setFakeBoldText(selectableItem.isSelected());
        textView.setText(selectableItem.typeName);
        textView.setTextSize(17.0f);
        textView.setTextColor(selectableItem.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        textView.setBackgroundResource(2131231467);
    }
}
