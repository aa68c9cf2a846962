/*
 * Renders every row of the four summary tabs, both the header rows and the data entities, into
 * four text cells. bindRow reads the text and weights from ChemicalUsageItem and colours the text
 * by selection state. Craft rows get a stroked background in their own fill colour, and all other
 * rows get the default background. applyBoldStyle marks header rows as bold by ruling out the five
 * entity types, and padding is chosen by row type.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import app.util3.DrawableUtils;

import app.imageupload.ColorResolver;

import app.util3.ThemeValues;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.ChemicalUsageClient;
import com.ixbezo.washsystem.entity.ChemicalUsageCraft;
import com.ixbezo.washsystem.entity.ChemicalUsageDan;
import com.ixbezo.washsystem.entity.ChemicalUsageEmp;
import com.ixbezo.washsystem.entity.ChemicalUsageRaw;

import java.util.List;

public final class ChemicalUsageRowAdapter extends BaseSimpleListAdapter {
    @Override
    public boolean isFunctionAdapter() {
        return true;
    }

    @Override
    public String[] getTitles() {
        // Returns no titles, because each tab's header row is the first item of its data list.
        return null;
    }

    public ChemicalUsageRowAdapter(int layoutId, List data, Context context, ViewGroup parent) {
        super(layoutId, data, context, parent);
    }

    /** Rows that are not data entities (the title rows) are drawn in bold. */
    public static void applyBoldStyle(ChemicalUsageItem item, TextView textView) {
        // Bold only when the item is none of the five entity types. A ChemicalUsageDanHeaderRow
        // fails every check and is bold, while a ChemicalUsageDan is drawn plain.
        boolean isBold = !(item instanceof ChemicalUsageDan)
                && !(item instanceof ChemicalUsageClient)
                && !(item instanceof ChemicalUsageRaw)
                && !(item instanceof ChemicalUsageEmp)
                && !(item instanceof ChemicalUsageCraft);
        // Fake bold thickens the drawn glyphs without needing a bold typeface.
        textView.getPaint().setFakeBoldText(isBold);
    }

    @Override
    public int getTitleTextColor() {
        return 2131100731;
    }

    @Override
    public void bindRow(Object item, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5) {
        ChemicalUsageItem chemicalUsageItem = (ChemicalUsageItem) item;
        t1.setText(chemicalUsageItem.tv1());
        // Selected rows use the themed selected colour for their text, and the others use the
        // unselected text colour.
        t1.setTextColor(chemicalUsageItem.isSelected() ? ThemeValues.selectedBackground : ThemeValues.unselectedTextColor);
        t1.setTextSize(13.0f);
        t2.setText(chemicalUsageItem.tv2());
        t2.setTextColor(chemicalUsageItem.isSelected() ? ThemeValues.selectedBackground : ThemeValues.unselectedTextColor);
        t2.setTextSize(13.0f);
        t3.setText(chemicalUsageItem.tv3());
        t3.setTextColor(chemicalUsageItem.isSelected() ? ThemeValues.selectedBackground : ThemeValues.unselectedTextColor);
        t3.setTextSize(13.0f);
        t4.setText(chemicalUsageItem.tv4());
        t4.setTextColor(chemicalUsageItem.isSelected() ? ThemeValues.selectedBackground : ThemeValues.unselectedTextColor);
        t4.setTextSize(13.0f);
        // Craft rows are filled with their own fillColor and get a stroke of width 1 in a resolved
        // resource colour. A separate drawable is requested for each cell.
        if (chemicalUsageItem instanceof ChemicalUsageCraft) {
            int bgColor = ((ChemicalUsageCraft) chemicalUsageItem).fillColor;
            int strokeColor = ColorResolver.resolveColor(2131099703);
            t1.setBackground(DrawableUtils.createStrokedDrawable(bgColor, 1, 0, strokeColor));
            t2.setBackground(DrawableUtils.createStrokedDrawable(bgColor, 1, 0, strokeColor));
            t3.setBackground(DrawableUtils.createStrokedDrawable(bgColor, 1, 0, strokeColor));
            t4.setBackground(DrawableUtils.createStrokedDrawable(bgColor, 1, 0, strokeColor));
        } else {
            t1.setBackground(DrawableUtils.createDefaultDrawable());
            t2.setBackground(DrawableUtils.createDefaultDrawable());
            t3.setBackground(DrawableUtils.createDefaultDrawable());
            t4.setBackground(DrawableUtils.createDefaultDrawable());
        }
        // The fifth cell is never used by these rows, so it is hidden.
        t5.setVisibility(View.GONE);
        applyBoldStyle(chemicalUsageItem, t1);
        applyBoldStyle(chemicalUsageItem, t2);
        applyBoldStyle(chemicalUsageItem, t3);
        applyBoldStyle(chemicalUsageItem, t4);
        View[] cells = {t1, t2, t3, t4};
        // Weights come from the item itself, so header rows and data rows each size the columns
        // through their own weight().
        applyColumnWeights(cells, chemicalUsageItem.weight());
        // Client and dan rows get no padding; every other row, header rows included, gets 1 px on
        // the sides and 7 px above and below.
        if (!(chemicalUsageItem instanceof ChemicalUsageClient)
                && !(chemicalUsageItem instanceof ChemicalUsageDan)) {
            t1.setPadding(1, 7, 1, 7);
            t2.setPadding(1, 7, 1, 7);
            t3.setPadding(1, 7, 1, 7);
            t4.setPadding(1, 7, 1, 7);
        } else {
            t1.setPadding(0, 0, 0, 0);
            t2.setPadding(0, 0, 0, 0);
            t3.setPadding(0, 0, 0, 0);
            t4.setPadding(0, 0, 0, 0);
        }
    }

}
