/*
 * Base adapter for rows with nine text columns, main and tv1–tv8. convert looks these up in each
 * holder and passes them, in that order, to the subclass's bindRow.
 * applyColumnWeightsWithBackground lets a subclass give each column a layout weight and a stroked
 * background.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import app.core.AppUpdater;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;

import java.util.ArrayList;

public abstract class BaseSimpleListAdapterWithMoreColumn<T> extends BaseQuickAdapter<T, BaseViewHolder>{
    public BaseSimpleListAdapterWithMoreColumn(int layoutResId, ArrayList list, Context context) {
        super(layoutResId, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, T o) {
        TextView main = (TextView) baseViewHolder.getView(R.id.main);
        TextView tv1 = (TextView) baseViewHolder.getView(R.id.tv1);
        TextView tv2 = (TextView) baseViewHolder.getView(R.id.tv2);
        TextView tv3 = (TextView) baseViewHolder.getView(R.id.tv3);
        TextView tv4 = (TextView) baseViewHolder.getView(R.id.tv4);
        TextView tv5 = (TextView) baseViewHolder.getView(R.id.tv5);
        TextView tv6 = (TextView) baseViewHolder.getView(R.id.tv6);
        TextView tv7 = (TextView) baseViewHolder.getView(R.id.tv7);
        TextView tv8 = (TextView) baseViewHolder.getView(R.id.tv8);
        bindRow(o,main,tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8);
    }

    /**
     * 应用列权重并设置带边框的背景
     */
    public final void applyColumnWeightsWithBackground(View[] views, int[] weights, int textColorResId, int textColorResId2) {
        // views[i] takes weights[i], so weights needs at least views.length entries. Each view is
        // shown and re-weighted when it has LinearLayout params. It also gets a fresh stroked
        // drawable built from textColorResId2, resolved via ColorResolver, together with a fixed
        // color resource read through the app context.
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];

            view.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                view.setLayoutParams(params);
            }

            view.setBackground(DrawableUtils.createStrokedDrawable(
                    ColorResolver.resolve(textColorResId2),
                    1,
                    DeviceInfo2.dpToPx(0.0F),
                    AppUpdater.getContext().getResources().getColor(2131099703)
            ));
        }
    }

    /**
     * Views follow the layout ids main, tv1 through tv8, in the order convert fetches them.
     */
    public abstract void bindRow(T item, TextView main,
                                 TextView tv1, TextView tv2, TextView tv3, TextView tv4,
                                 TextView tv5, TextView tv6, TextView tv7, TextView tv8);
}
