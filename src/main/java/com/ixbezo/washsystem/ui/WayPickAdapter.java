/*
 * Cell binder for the way chooser: shows each item's text and reflects its selected state in the
 * view.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import app.imageupload.ColorResolver;
import selection.SelectableItem2;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;

import java.util.List;

public final class WayPickAdapter extends BaseSearchableRawObjectListAdapterExt<SelectableItem2> {
    public WayPickAdapter(List<SelectableItem2> list) {
        super(list);
    }


    @Override
    public void bindText(int position, SelectableItem2 item, TextView textView, BaseViewHolder helper) {
        textView.setText(item.getString());
        textView.setSelected(item.isSelected());
        textView.setBackgroundResource(2131231467);
        // Selected items use ThemeValues.paddingSmall with fake-bold text, and others use
        // paddingLarge without bold, both at 17. The bold flag is set on the object that
        // applyTextStyle returns.
        ColorResolver.applyTextStyle(textView, item.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17).setFakeBoldText(item.isSelected());
    }
}
