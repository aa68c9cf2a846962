/*
 * Binds make-order history rows of three view types and also fills an external header FrameLayout
 * through HeaderIndependent. Types 1 and 3 use item_makeorder_extend and type 2 uses
 * item_makeorder. convert picks the branch and a background color from the holder's view type.
 * Within each branch, the columns are filled first and applyColumnWeights runs next. Any hiding of
 * columns comes after that call, because applyColumnWeights makes all four columns visible.
 * setHeaderPart looks up tv_col1 to tv_col4 inside headLayout, so the layout placed there by
 * initHeaderPart must already exist.
 */
package com.ixbezo.washsystem.adapter;

import app.imageupload.ColorResolver;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.core.AppUpdater;
import app.ui.selection.GridSpanHelper;
import header.HeaderInflater;
import app.error.ViewHelper;
import app.dialog.ActionHandler;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

/**
 * 要货历史列表 Adapter，支持三种条目类型。
 */
public class MakeOrderHistoryListAdapter
        extends BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder>
        implements HeaderIndependent {

    /**
     * Created from the headLayout of the first setHeaderPart call and reused after that. Later
     * calls therefore keep writing into that first layout, even if a different FrameLayout is
     * passed.
     */
    public BaseViewHolder headerHolder;

    public MakeOrderHistoryListAdapter() {
        super(null);
        addItemType(2, R.layout.item_makeorder);
        addItemType(3, R.layout.item_makeorder_extend);
        addItemType(1, R.layout.item_makeorder_extend);
    }

    /**
     * 统一设置四列可见性与占比。
     */
    public static void applyColumnWeights(@NonNull BaseViewHolder helper) {
        View[] columns = new View[]{
                helper.getView(R.id.tv_col1),
                helper.getView(R.id.tv_col2),
                helper.getView(R.id.tv_col3),
                helper.getView(R.id.tv_col4)
        };
        // Example: col1 and col2 each get weight 3, so they split the leftover width evenly; col3
        // and col4 have weight 0 and get none of it.
        int[] weights = new int[]{3, 3, 0, 0};
        for (int i = 0; i < columns.length; i++) {
            View column = columns[i];
            int weight = weights[i];
            // All four columns are made visible on every call, so a column must be hidden after
            // this call for it to stay hidden.
            column.setVisibility(View.VISIBLE);
            // The cast assumes each column sits in a LinearLayout. A view that has no layout
            // params yet is skipped rather than given a weight.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) column.getLayoutParams();
            if (params == null) {
                continue;
            }
            params.weight = weight;
            column.setLayoutParams(params);
        }
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Tablizable item) {
        int itemType = helper.getItemViewType();
        // Type 3 rows get gray_default and types 1 and 2 get brownLight. That value is then handed
        // to the ColorResolver calls below.
        int gray = AppUpdater.getContext().getResources().getColor(itemType == 3 ? R.color.gray_default : R.color.brownLight);
        switch (itemType) {
            case 1: {
                // Type 1 fills three columns from the item. The nested ColorResolver calls then
                // take the gray value with tv_col1, tv_col2 and tv_col3 in turn.
                ViewHelper.bindTableRow(item, helper,
                        R.id.tv_col1, R.id.tv_col2, R.id.tv_col3);
                androidx.appcompat.graphics.drawable.a_2.j(gray,
                        ColorResolver.colorAndGetView(gray,
                                ColorResolver.colorAndGetView(gray, helper.getView(R.id.tv_col1), helper, R.id.tv_col2),
                                helper, R.id.tv_col3),
                        helper, R.id.tv_col2, 0);
                applyColumnWeights(helper);
                android.support.v4.media.session.c_2.g(helper, R.id.tv_col3, 0, R.id.tv_col4, 8);
                break;
            }
            case 2: {
                LinearLayout ll_makeOrderItem = helper.getView(R.id.ll_makeOrderItem);
                RecyclerView recyclerView = helper.getView(R.id.rcv_makeOrder_sub);
                View pre = helper.getView(R.id.ll_th);
                // Only a MakeOrderModel is bound. Any other item in a type-2 row just has ll_th
                // hidden, and its columns keep whatever the view showed before.
                if (item instanceof MakeOrderModel) {
                    MakeOrderModel it = (MakeOrderModel) item;
                    int mainTextColor = ThemeValues.textColor;
                    // Type 2 shows column 6 in tv_col1 and column 5 in tv_col2, whereas type 3
                    // shows columns 1 and 2.
                    helper.setText(R.id.tv_col1, it.getColumn6())
                            .setText(R.id.tv_col2, it.getColumn5());
                    helper.setTextColor(R.id.tv_col1, mainTextColor)
                            .setTextColor(R.id.tv_col2, mainTextColor);
                    androidx.appcompat.graphics.drawable.a_2.j(gray,
                            ColorResolver.colorAndGetView(gray, helper.getView(R.id.tv_col1), helper, R.id.tv_col2),
                            helper, R.id.tv_col1, 0);
                    applyColumnWeights(helper);
                    android.support.v4.media.session.c_2.g(helper, R.id.tv_col2, 0, R.id.tv_col3, 8);
                    // Hidden after applyColumnWeights, which had just made it visible.
                    helper.getView(R.id.tv_col4).setVisibility(View.GONE);
                    helper.getView(R.id.rg_select).setVisibility(View.GONE);
                    pre.setVisibility(View.GONE);
                } else {
                    pre.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                int mainTextColor = ThemeValues.textColor;
                // Type 3 shows columns 1 and 2 in the theme text color. It then runs the bold
                // chain over all four text views.
                helper.setText(R.id.tv_col1, item.getColumn1());
                helper.setText(R.id.tv_col2, item.getColumn2());
                helper.setTextColor(R.id.tv_col1, mainTextColor)
                        .setTextColor(R.id.tv_col2, mainTextColor);
                androidx.appcompat.graphics.drawable.a_2.j(gray,
                        ColorResolver.colorAndGetView(gray, helper.getView(R.id.tv_col1), helper, R.id.tv_col2),
                        helper, R.id.tv_col1, 0);
                applyColumnWeights(helper);
                android.support.v4.media.session.c_2.g(helper, R.id.tv_col2, 0, R.id.tv_col3, 8);
                helper.getView(R.id.tv_col4).setVisibility(View.GONE);

                TextView col1 = helper.getView(R.id.tv_col1);
                // The nested boldTextAndGetView calls pass through tv_col2, tv_col3 and tv_col4 in
                // order. The outermost result is cast as col4, and its paint is then set to fake
                // bold directly.
                TextView col4 = (TextView) ActionHandler.boldTextAndGetView(
                        (TextView) ActionHandler.boldTextAndGetView(
                                (TextView) ActionHandler.boldTextAndGetView(col1, true, helper, R.id.tv_col2),
                                true, helper, R.id.tv_col3),
                        true, helper, R.id.tv_col4);
                col4.getPaint().setFakeBoldText(true);
                break;
            }
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView)

    {
        super.onAttachedToRecyclerView(recyclerView);
        GridSpanHelper.attach(recyclerView, this);
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs each time a holder is attached, so span settings are reapplied whenever a recycled
        // view returns to the window.
        GridSpanHelper.applyFullSpan(holder, this);
    }

    // ── HeaderIndependent implementation ────────────────────────────────

    @Override
    public final void initHeaderPart(FrameLayout headLayout) {
        // With no container, no header is inflated; setHeaderPart also returns early on the same
        // null.
        if (headLayout == null) return;
        // Uses the same layout resource as type 1 and type 3 rows, which gives the header the
        // tv_col ids that setHeaderPart fills.
        HeaderInflater.inflateHeader(headLayout, R.layout.item_makeorder_extend, headLayout);
    }

    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout headLayout) {
        if (headLayout == null) return;
        // The color comes from the item's own type because the header has no holder view type.
        // Type 3 gives gray_default and any other type gives brownLight.
        int itemType = item.getItemType();
        int gray = AppUpdater.getContext().getResources().getColor(itemType == 3 ? R.color.gray_default : R.color.brownLight);
        if (headerHolder == null) headerHolder = new BaseViewHolder(headLayout);
        headerHolder.setText(R.id.tv_col1, item.getColumn1());
        TextView col1 = headerHolder.getView(R.id.tv_col1);
        // The header shows only column 1, left-aligned on a solid fill of that color. Columns 2 to
        // 4 are hidden on every call.
        col1.setBackgroundDrawable(DrawableUtils.createFilledDrawable(gray));
        col1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        headerHolder.getView(R.id.tv_col2).setVisibility(View.GONE);
        headerHolder.getView(R.id.tv_col3).setVisibility(View.GONE);
        headerHolder.getView(R.id.tv_col4).setVisibility(View.GONE);
    }
}
