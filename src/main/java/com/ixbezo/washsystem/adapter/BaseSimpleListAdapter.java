/*
 * Base adapter for five-column text rows (main and tv1–tv4), with the binding left to bindRow.
 * When isFunctionAdapter holds, the constructor builds a title row from getTitles. It styles each
 * titled cell, hides the rest, and attaches the row either to the adapter or to a supplied
 * container. Helper methods set per-column layout weights, optionally with a stroked cell
 * background, and map an item's selection state to a background color resource.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.DefineCraft.DefineCraftItemAdapter;
import app.core.AppUpdater;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import selectable.SelectableItem;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSimpleListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder>{
    public BaseSimpleListAdapter(int layoutResId, List<T> list, Context context, ViewGroup header) {
        super(layoutResId, list);
        this.context = context;

        // titles is filled by its field initializer, which Java runs right after super(...)
        // returns, so it is already set here. As a result, getTitles runs before any subclass
        // field is initialised.
        if (isFunctionAdapter() && titles != null) {
            // The header is inflated from the row layout, so its cells have the same ids and
            // structure as the row columns.
            headerView = LayoutInflater.from(this.context).inflate(layoutResId, null);
            TextView main = headerView.findViewById(R.id.main);
            TextView tv1 = headerView.findViewById(R.id.tv1);
            TextView tv2 = headerView.findViewById(R.id.tv2);
            TextView tv3 = headerView.findViewById(R.id.tv3);
            TextView tv4 = headerView.findViewById(R.id.tv4);
            TextView[] texts = {main, tv1, tv2, tv3, tv4};

            for (int i = 0; i < texts.length; i++) {
                TextView curtv = texts[i];
                if (curtv == null) continue;
                // For example, two titles label main and tv1 and hide tv2, tv3 and tv4. Null cells
                // are skipped.
                if (i < titles.length) {
                    GradientDrawable cur = ViewHelper.createStrokedDrawable(
                            2131099703,
                            ColorResolver.resolve(getTitleTextColor()),
                            1,
                            DeviceInfo2.dpToPx(0.0F)
                    );
                    curtv.setText(titles[i]);
                    curtv.setBackground(cur);
                    // The size in sp comes from getTitleSize, which is 17 by default.
                    curtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTitleSize());
                    curtv.setPadding(0, 0, 0, 0);
                } else {
                    curtv.setVisibility(View.GONE);
                }
            }
            // Runs after the default styling, so a subclass's changes override it.
            onHeaderViewsCreated(main, tv1, tv2, tv3, tv4);

            // With no container, the header becomes the adapter's own header item. Otherwise it is
            // appended to the given ViewGroup at full width and wrapped height.
            if (header == null) {
                addHeaderView(headerView);
            } else {
                header.addView(headerView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
            }
        }
    }

    /**
     * True only for DefineCraftItemAdapter and its subclasses; it gates header creation.
     */
    public boolean isFunctionAdapter() {
        return this instanceof DefineCraftItemAdapter;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, T o) {
        TextView main = (TextView) baseViewHolder.getView(R.id.main);
        TextView tv1 = (TextView) baseViewHolder.getView(R.id.tv1);
        TextView tv2 = (TextView) baseViewHolder.getView(R.id.tv2);
        TextView tv3 = (TextView) baseViewHolder.getView(R.id.tv3);
        TextView tv4 = (TextView) baseViewHolder.getView(R.id.tv4);
        bindRow(o,main,tv1,tv2,tv3,tv4);
    }

    public int getTitleTextColor() {
        return 2131100672;
    }

    /**
     * Returns a color resource id, not a resolved color. A selected SelectableItem gets one id;
     * everything else gets another, including items that are not SelectableItem.
     */
    public final int getItemBackgroundColor(T o) {
        if (o instanceof SelectableItem) {
            SelectableItem selectableItem = (SelectableItem) o;
            if (selectableItem.isSelected()) {
                return 2131100731;
            }
        }
        return 2131099703;
    }

    public int getTitleSize() {
        return 17;
    }

    public String[] getTitles() {
        return new String[]{};
    }

    /**
     * Set from getTitles before the constructor body runs.
     */
    public final String[] titles = getTitles();

    public void onHeaderViewsCreated(TextView main, TextView tv1, TextView tv2,
                                     TextView tv3, TextView tv4) {
        // 子类可以重写此方法来对header视图进行额外的自定义
    }

    /**
     * The views arrive in the order main, tv1, tv2, tv3, tv4, as looked up by convert.
     */
    public abstract void bindRow(T item, TextView main, TextView tv1, TextView tv2, TextView tv3, TextView tv4);

    public BaseSimpleListAdapter(ArrayList list, Context context, ViewGroup header) {
        // The default row layout is item_alignleft.
        this(R.layout.item_alignleft, list,context,header);
    }
    public final void applyColumnWeights(View[] views, int[] weights) {
        // weights must have at least views.length entries. Any non-null layout params must be
        // LinearLayout.LayoutParams, and views without params are only made visible.
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];

            view.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                view.setLayoutParams(params);
            }
        }
    }
    /**
     * 应用列权重并设置带边框的背景
     */
    public final void applyColumnWeightsWithBackground(View[] views, int[] weights, int textColorResId, int textColorResId2) {
        // Each view gets its own new drawable. textColorResId2 is resolved through ColorResolver
        // and textColorResId through the app context's resources. Both go to
        // DrawableUtils.createStrokedDrawable with width 1 and a 0 dp radius.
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
                    AppUpdater.getContext().getResources().getColor(textColorResId)
            ));
        }
    }
    /**
     * Stays null unless the constructor built a title row.
     */
    public View headerView = null;
    /**
     * Context used to inflate the header row.
     */
    public final Context context;
}
