/*
 * Binds list items in one of three ways chosen by the mode given at construction. Mode 0 shows
 * ChemicalRaw items as tags coloured by the item. Mode 1 shows NewSearchRuleTable2 items with a
 * stroked white background. Any other mode binds ReworkSetDan rows with two 16sp text columns and
 * a background that depends on selection.
 */
package com.ixbezo.washsystem.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.NewSearchRuleTable2;
import com.ixbezo.washsystem.entity.ReworkSetDan;

import java.util.List;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.util3.DrawableUtils;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;

public final class TypedItemAdapter extends BaseQuickAdapter {
    /**
     * The mode is fixed per instance. The list must hold the item type that mode expects, because
     * convert casts each item without checking.
     */
    public final int mode;

    public TypedItemAdapter(int i, int i2, List list) {
        super(i, list);
        this.mode = i2;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        switch (this.mode) {
            case 0:
                ChemicalRaw chemicalRaw = (ChemicalRaw) item;
                TextView tv = holder.getView(R.id.tvItem);
                tv.setText(chemicalRaw.getString());
                // The item colour is read twice and passed in both colour positions of
                // createStrokedDrawable, together with 15dp converted to pixels.
                int color = chemicalRaw.getColor();
                int chemicalRaw2 = chemicalRaw.getColor();
                tv.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(color, 1, DeviceInfo2.dpToPx(15.0f), chemicalRaw2));
                break;
            case 1:
                NewSearchRuleTable2 newSearchRuleTable2 = (NewSearchRuleTable2) item;
                TextView tv2 = holder.getView(R.id.tvItem);
                tv2.setText(newSearchRuleTable2.getString());
                ViewHelper.setStrokedBackground(tv2, R.color.listViewColor, ContextKeeper.getContext().getResources().getColor(R.color.white), 1, 30);
                break;
            default:
                ReworkSetDan reworkSetDan = (ReworkSetDan) item;
                TextView column1ReworkSet = holder.getView(R.id.dan1);
                TextView column2ReworkSet = holder.getView(R.id.dan2);
                TextView textView = (TextView) holder.getView(R.id.print);
                TextView textView2 = (TextView) holder.getView(R.id.print2);
                TextView textView3 = (TextView) holder.getView(R.id.print3);
                int i = ThemeValues.smallTextSize;
                holder.setText(R.id.dan1, reworkSetDan.getColumn1ReworkSet());
                holder.setText(R.id.dan2, reworkSetDan.getColumn2ReworkSet());
                // Both visible text columns are set to 16sp.
                column1ReworkSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                column2ReworkSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                textView.setVisibility(View.GONE);
                holder.setTextColor(R.id.dan1, i);
                holder.setTextColor(R.id.dan2, i);
                // The selection state picks one value; tintView applies it across the row, and the
                // view it returns gets a filled drawable of that same value.
                int i2 = reworkSetDan.isSelected() ? ThemeValues.paddingSmall : ThemeValues.largeTextSize;
                ColorResolver.tintView(i2, holder.getView(R.id.dan1), holder, R.id.dan2).setBackgroundDrawable(DrawableUtils.createFilledDrawable(i2));
                break;
        }
    }
}
