/*
 * Renders production summary rows in five text columns from a ProductClientEmpModel. Each column
 * takes its text from the model's tv1 to tv5, the selected or unselected theme color, a 13sp size
 * and a default background. setBoldByType then bolds the row unless the model is one of four
 * detail types. applyColumnWeights sizes the columns from the model's weights.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.ProductClientEmpModel;
import com.ixbezo.washsystem.entity.ProductionClientModel;
import com.ixbezo.washsystem.entity.ProductionCraftModel;
import com.ixbezo.washsystem.entity.ProductionDanModel;
import com.ixbezo.washsystem.entity.ProductionEmpModel;

import java.util.List;

public final class ProductEmpListAdapter extends BaseSimpleListAdapter {
    public ProductEmpListAdapter(int i, List list, Context context, ViewGroup viewGroup) {
        super(i, list, context, viewGroup);
    }

    @Override
    public final void bindRow(Object obj, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        ProductClientEmpModel productClientEmpModel = (ProductClientEmpModel) obj;

        textView.setText(productClientEmpModel.tv1());
        // Selection state picks the same color for all five columns, so a selected row stands out
        // as a whole.
        textView.setTextColor(productClientEmpModel.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        textView.setTextSize(13.0f);
        textView2.setText(productClientEmpModel.tv2());
        textView2.setTextColor(productClientEmpModel.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        textView2.setTextSize(13.0f);
        textView3.setText(productClientEmpModel.tv3());
        textView3.setTextColor(productClientEmpModel.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        textView3.setTextSize(13.0f);
        textView4.setText(productClientEmpModel.tv4());
        textView4.setTextColor(productClientEmpModel.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        textView4.setTextSize(13.0f);
        textView5.setText(productClientEmpModel.tv5());
        textView5.setTextColor(productClientEmpModel.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        textView5.setTextSize(13.0f);
        // Each column gets the result of its own createDefaultDrawable call.
        textView.setBackground(DrawableUtils.createDefaultDrawable());
        textView2.setBackground(DrawableUtils.createDefaultDrawable());
        textView3.setBackground(DrawableUtils.createDefaultDrawable());
        textView4.setBackground(DrawableUtils.createDefaultDrawable());
        textView5.setBackground(DrawableUtils.createDefaultDrawable());
        setBoldByType(productClientEmpModel, textView);
        setBoldByType(productClientEmpModel, textView2);
        setBoldByType(productClientEmpModel, textView3);
        setBoldByType(productClientEmpModel, textView4);
        setBoldByType(productClientEmpModel, textView5);
        // The views are passed in column order so they line up with the model's weights.
        applyColumnWeights(new View[]{textView, textView2, textView3, textView4, textView5}, productClientEmpModel.weight());
    }

    @Override
    public final int getTitleTextColor() {
        return 2131100731;
    }

    @Override
    public final String[] getTitles() {
        return null;
    }

    /**
     * Bold is the default. Only ProductionEmpModel, ProductionClientModel, ProductionCraftModel
     * and ProductionDanModel rows are drawn regular, and any other ProductClientEmpModel subclass
     * is bold.
     */
    public final void setBoldByType(ProductClientEmpModel productClientEmpModel, TextView textView) {
        textView.getPaint().setFakeBoldText(!(productClientEmpModel instanceof ProductionEmpModel) && !(productClientEmpModel instanceof ProductionClientModel) && !(productClientEmpModel instanceof ProductionCraftModel) && !(productClientEmpModel instanceof ProductionDanModel));
    }

    @Override
    public final boolean isFunctionAdapter() {
        return true;
    }
}
