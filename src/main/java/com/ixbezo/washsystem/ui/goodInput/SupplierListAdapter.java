/*
 * Searchable list adapter that shows chemical suppliers as text cells and highlights the selected
 * one.
 */
package com.ixbezo.washsystem.ui.goodInput;

import selection.SelectableItem2;

import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ChemicalSupplier;

import java.util.List;

import app.imageupload.ColorResolver;

import app.util3.ThemeValues;

/**
 * 供应商列表 Adapter。
 */
public final class SupplierListAdapter extends BaseSearchableRawObjectListAdapterExt<ChemicalSupplier> {
    /**
     * Binds one supplier cell: its display string, selected state and a divider background. Text
     * color and bold both follow isSelected: selected cells use paddingSmall and bold, others
     * paddingLarge and normal weight.
     */
    @Override
    public final void bindText(int position, com.ixbezo.washsystem.entity.ChemicalSupplier itemInfo, TextView textView, BaseViewHolder helper) {
        textView.setText(itemInfo.getString());
        textView.setSelected(itemInfo.isSelected());
        textView.setBackgroundResource(R.drawable.item_div_back);
        TextPaint tpt = ColorResolver.applyTextStyle(textView, itemInfo.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0F);
        tpt.setFakeBoldText(itemInfo.isSelected());
    }

    /**
     * SupplierSelectClickListener builds it from the fragment's suppliers list.
     */
    public SupplierListAdapter(List<ChemicalSupplier> list) {
        super(list);
    }
}
