/*
 * Grid adapter for Employeelist2 entries that draws each entry as a button-backed text whose
 * styling follows the item's selection state, while both constructors just forward to the
 * searchable base adapter.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

import java.util.List;

import selection.SelectableItem2;
import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

public final class EmployeeListAdapter extends BaseSearchableRawObjectListAdapterExt<Employeelist2> {

    public EmployeeListAdapter(List data) {
        super(data);
    }

    public EmployeeListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Selected items are styled through ColorResolver.styleText with ThemeValues.paddingSmall and
     * drawn fake-bold, unselected ones with paddingLarge and normal weight, and 17f is passed in
     * both cases.
     */
    @Override
    public final void bindText(int helper, Employeelist2 item, TextView textView, BaseViewHolder holder) {
        (textView).setText(item.getString());
        (textView).setSelected(item.isSelected());
        (textView).setBackgroundResource(R.drawable.background_cb_button);
        (ColorResolver.styleText(textView, item.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17f)).setFakeBoldText(item.isSelected());
    }
}
