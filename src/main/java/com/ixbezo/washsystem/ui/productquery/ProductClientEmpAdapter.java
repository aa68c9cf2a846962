/*
 * Renders rows of a production summary list whose models are ProductClientEmpModel subtypes. Each
 * row has up to four text columns, and the model's weight array decides how many are shown. Text
 * colour follows selection, and bold marks models outside the four production types checked in
 * applyBoldStyle.
 */
package com.ixbezo.washsystem.ui.productquery;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.ProductClientEmpModel;
import com.ixbezo.washsystem.entity.ProductionClientModel;
import com.ixbezo.washsystem.entity.ProductionCraftModel;
import com.ixbezo.washsystem.entity.ProductionDanModel;
import com.ixbezo.washsystem.entity.ProductionEmpModel;

import java.util.List;

public final class ProductClientEmpAdapter extends BaseSimpleListAdapter {
    public ProductClientEmpAdapter(int layoutResId, List data, Context context, ViewGroup listView) {
        super(layoutResId, data, context, listView);
    }

    @Override
    public final int getTitleTextColor() {
        return R.color.text_black;
    }

    @Override
    public final boolean isFunctionAdapter() {
        return true;
    }

    @Override
    public final String[] getTitles() {
        return null;
    }

    @Override
    public final void bindRow(Object data, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
        // The data is cast without a type check, so every item in the list must be a
        // ProductClientEmpModel.
        ProductClientEmpModel model = (ProductClientEmpModel) data;
        tv1.setText(model.tv1());
        tv1.setTextColor(model.isSelected() ? ThemeValues.selectedBackground : ThemeValues.paddingLarge);
        tv1.setTextSize(13.0f);
        tv2.setText(model.tv2());
        tv2.setTextColor(model.isSelected() ? ThemeValues.selectedBackground : ThemeValues.paddingLarge);
        tv2.setTextSize(13.0f);
        tv3.setText(model.tv3());
        tv3.setTextColor(model.isSelected() ? ThemeValues.selectedBackground : ThemeValues.paddingLarge);
        tv3.setTextSize(13.0f);
        tv4.setText(model.tv4());
        tv4.setTextColor(model.isSelected() ? ThemeValues.selectedBackground : ThemeValues.paddingLarge);
        tv4.setTextSize(13.0f);
        // Each column gets a fresh default drawable and zero padding, which override whatever
        // background and padding the row layout declared.
        tv1.setBackground(DrawableUtils.createDefaultDrawable());
        tv2.setBackground(DrawableUtils.createDefaultDrawable());
        tv3.setBackground(DrawableUtils.createDefaultDrawable());
        tv4.setBackground(DrawableUtils.createDefaultDrawable());
        tv1.setPadding(0, 0, 0, 0);
        tv2.setPadding(0, 0, 0, 0);
        tv3.setPadding(0, 0, 0, 0);
        tv4.setPadding(0, 0, 0, 0);
        // The fifth view is hidden on every row.
        tv5.setVisibility(View.GONE);
        applyBoldStyle(model, tv1);
        applyBoldStyle(model, tv2);
        applyBoldStyle(model, tv3);
        applyBoldStyle(model, tv4);

        // The number of weights picks the visible columns. For example, weight() returning {2, 1}
        // keeps tv1 and tv2, hides tv3 and tv4, and passes those two views with {2, 1} to
        // applyColumnWeights.
        int[] weights = model.weight();
        View[] views = null;
        if (weights.length == 1) {
            views = new View[]{tv1};
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
        } else if (weights.length == 2) {
            views = new View[]{tv1, tv2};
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
        } else if (weights.length == 3) {
            views = new View[]{tv1, tv2, tv3};
            tv4.setVisibility(View.GONE);
        } else if (weights.length == 4) {
            views = new View[]{tv1, tv2, tv3, tv4};
        }
        applyColumnWeights(views, weights);
    }

    /**
     * Bold is on only for models that are none of ProductionEmpModel, ProductionClientModel,
     * ProductionCraftModel or ProductionDanModel. A ProductionEmpModel row stays at regular
     * weight, while any other model type is drawn bold.
     */
    public final void applyBoldStyle(ProductClientEmpModel model, TextView textView) {
        boolean bold = !(model instanceof ProductionEmpModel)
                && !(model instanceof ProductionClientModel)
                && !(model instanceof ProductionCraftModel)
                && !(model instanceof ProductionDanModel);
        textView.getPaint().setFakeBoldText(bold);
    }
}
