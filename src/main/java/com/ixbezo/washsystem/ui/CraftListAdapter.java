/*
 * Binds each craft entry of a searchable list to its text cell, drawing selected entries
 * differently from unselected ones.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.CraftList;

import java.util.List;

import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

public final class CraftListAdapter extends BaseSearchableRawObjectListAdapterExt<CraftList> {
    
    /**
     * The raw list goes straight to the base adapter, which owns it from then on.
     */
    public CraftListAdapter(List infos) {
        super(infos);
    }

    @Override
    public final void bindText(int position, CraftList craft, TextView textView, BaseViewHolder holder)
    {
        textView.setText(craft.getString());
        textView.setSelected(craft.isSelected());
        textView.setBackgroundResource(R.drawable.o_bg);
        // Selected and unselected entries get different ThemeValues arguments at the same 17f
        // size, and only selected entries draw faux-bold text.
        ColorResolver.styleText(textView, craft.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge,17f).setFakeBoldText(craft.isSelected());
    }
}
