/*
 * Adapter cells for the chemical supplier picker grid, each showing one supplier's text. The
 * supplier's selected flag drives the cell's selected state, text style and bold face, so the
 * chosen supplier looks different from the rest.
 */
package com.ixbezo.washsystem.ui.chemicalInput;

import android.graphics.Paint;
import android.widget.TextView;

import app.imageupload.ColorResolver;
import app.util3.ThemeValues;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ChemicalSupplier;
import selection.SelectableItem2;

import java.util.List;

public final class SupplierListAdapter extends BaseSearchableRawObjectListAdapterExt<ChemicalSupplier> {
    /**
     * The selected flag chooses between two ThemeValues entries for the size-17 text style and
     * also sets fake bold, so a cell changes look as soon as its item is redrawn after a selection
     * change.
     */
    @Override
    public final void bindText(int i, com.ixbezo.washsystem.entity.ChemicalSupplier item, TextView psView, BaseViewHolder holder) {
        psView.setText(item.getString());
        psView.setSelected(item.isSelected());
        psView.setBackgroundResource(R.drawable.selector_bg_chemical_supplier);
        Paint paint = ColorResolver.applyTextStyle(psView, item.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17f);
        paint.setFakeBoldText(item.isSelected());
    }

    public SupplierListAdapter(List dataList) {
        super(dataList);
    }
}
