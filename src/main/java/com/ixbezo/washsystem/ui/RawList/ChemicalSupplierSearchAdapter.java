/*
 * Draws each ChemicalSupplier in the supplier search grid as a tab-style text button whose look
 * follows its selection state.
 */
package com.ixbezo.washsystem.ui.RawList;

import android.widget.TextView;

import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ChemicalSupplier;

import java.util.List;

public final class ChemicalSupplierSearchAdapter extends BaseSearchableRawObjectListAdapterExt<ChemicalSupplier> {
    public ChemicalSupplierSearchAdapter(List data) {
        super(data);
    }
    @Override
    public final void bindText(int position, ChemicalSupplier item, TextView searchButton, BaseViewHolder holder) {

        searchButton.setText(item.getString());
        searchButton.setSelected(item.isSelected());
        searchButton.setBackgroundResource(R.drawable.bg_outline_top_tab);
        // Selected suppliers get the selectedBackground color, and unselected ones get
        // ThemeValues.paddingLarge as the color argument. Both pass 17 as the size, and
        // setFakeBoldText is called on the object applyTextStyle returns, so only selected entries
        // look bold.
        ColorResolver.applyTextStyle(searchButton,
                item.isSelected() ? ThemeValues.selectedBackground : ThemeValues.paddingLarge, 17).setFakeBoldText(
                item.isSelected());
    }


}
