/*
 * Binds each ChemicalSupplier as a selectable text cell in the supplier chooser. The text comes
 * from getString, and the selected flag drives setSelected, the value passed to
 * ColorResolver.applyTextStyle and bold text.
 */
package com.ixbezo.washsystem.ui.GoodSearch;

import selection.SelectableItem2;

import android.widget.TextView;

import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ChemicalSupplier;

import java.util.List;

public final class SupplierSearchAdapter extends BaseSearchableRawObjectListAdapterExt<ChemicalSupplier> {
    public SupplierSearchAdapter(List<ChemicalSupplier> data) {
        super(data);
    }

    @Override
    public void bindText(int position, com.ixbezo.washsystem.entity.ChemicalSupplier item, TextView tv, BaseViewHolder holder) {
        tv.setText(item.getString());
        tv.setSelected(item.isSelected());
        // Every cell gets the same background resource, so the selected state it shows comes from
        // setSelected.
        tv.setBackgroundResource(R.drawable.small_red_engage_btn);
        // Selected items get ThemeValues.paddingSmall and the rest ThemeValues.paddingLarge, both
        // at 17f; fake bold is then set on the returned object only when selected.
        ColorResolver.applyTextStyle(
                        tv,item.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge,
                        17.0F)
                .setFakeBoldText(item.isSelected());
    }
}
