/*
 * Shows each factory as a selectable text cell. bindText writes the item's string, mirrors its
 * selection state on the TextView and changes padding and bold weight so selected entries stand
 * out. The list passed to the constructor goes straight to the searchable base adapter.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.FactoryEntity;

import app.util3.ThemeValues;
import selection.SelectableItem2;
import app.imageupload.ColorResolver;

import java.util.List;

public final class FactoryListAdapter extends BaseSearchableRawObjectListAdapterExt<FactoryEntity> {


    @Override
    public final void bindText(int n, FactoryEntity selectableItem2, TextView textView, BaseViewHolder baseViewHolder) {
        textView.setText(selectableItem2.getString());
        textView.setSelected(selectableItem2.isSelected());
        textView.setBackgroundResource(R.drawable.text_multi_bg);
        // Selected items get ThemeValues.paddingSmall and fake-bold text, and unselected items get
        // paddingLarge and normal weight, both at size 17; the bold flag is set on the object that
        // applyStyle returns.
        ColorResolver.applyStyle(textView, selectableItem2.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0f).setFakeBoldText(selectableItem2.isSelected());

    }

    public FactoryListAdapter(List list) {
        super(list);
    }
}
