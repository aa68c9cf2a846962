/*
 * Binds make-order rows of three view types and fills an external header through
 * HeaderIndependent, with the binding split into two static helpers. bindSummaryRow fills three
 * columns and serves both type 1 rows and the header, so the two show the same summary.
 * bindDetailRow fills two columns and serves types 2 and 3. Type 1 and type 3 rows, type 2 rows
 * holding a MakeOrderModel, and the header all then get applyColumnWeights. That call resets all
 * four columns to visible with weights 3, 3, 0 and 0.
 */
package com.ixbezo.washsystem.adapter;

import app.imageupload.ColorResolver;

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
import app.util3.ThemeValues;

/**
 * 要货单列表 Adapter，支持三种条目类型。
 */
public class MakeOrderListAdapter
        extends BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder>
        implements HeaderIndependent {
    /**
     * Created from the first headLayout passed to setHeaderPart and reused afterwards, so later
     * calls write into that first layout.
     */
    public BaseViewHolder headerHolder;

    public MakeOrderListAdapter() {
        super(null);
        addItemType(2, R.layout.item_makeorder);
        addItemType(3, R.layout.item_makeorder_extend);
        addItemType(1, R.layout.item_makeorder_extend);
    }

    /**
     * Example: col1 and col2 get weight 3 each and split the leftover width evenly, while col3 and
     * col4 get weight 0. Visibility is reset to VISIBLE on every call, before the weights are
     * applied.
     */
    public static void applyColumnWeights(@NonNull BaseViewHolder helper) {
        View[] columns = new View[]{
                helper.getView(R.id.tv_col1),
                helper.getView(R.id.tv_col2),
                helper.getView(R.id.tv_col3),
                helper.getView(R.id.tv_col4)
        };
        int[] weights = new int[]{3, 3, 0, 0};
        for (int i = 0; i < columns.length; i++) {
            View column = columns[i];
            int weight = weights[i];
            column.setVisibility(View.VISIBLE);
            // Columns whose layout params are still null are skipped. All other columns must have
            // LinearLayout params, or the cast fails.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) column.getLayoutParams();
            if (params == null) {
                continue;
            }
            params.weight = weight;
            column.setLayoutParams(params);
        }
    }

    /**
     * 绑定三列文本及背景色；供内容区与 header 共用。
     */
    public static void bindSummaryRow(BaseViewHolder holder, Tablizable item, int gray) {
        // Fills tv_col1 to tv_col3 from the item. The nested ColorResolver calls then take the
        // gray value with tv_col1, tv_col2 and tv_col3 in turn.
        ViewHelper.bindTableRow(item, holder, R.id.tv_col1, R.id.tv_col2, R.id.tv_col3);
        androidx.appcompat.graphics.drawable.a_2.j(gray,
                ColorResolver.colorAndGetView(gray,
                        ColorResolver.colorAndGetView(gray, holder.getView(R.id.tv_col1), holder, R.id.tv_col2),
                        holder, R.id.tv_col3),
                holder, R.id.tv_col2, 0);
        android.support.v4.media.session.c_2.g(holder, R.id.tv_col3, 0, R.id.tv_col4, 8);
    }

    /**
     * Shows item columns 1 and 2 in mainTextColor and sets tv_col4 to GONE. Its callers run
     * applyColumnWeights right after it.
     */
    public static void bindDetailRow(BaseViewHolder holder, Tablizable item, int gray, int mainTextColor) {
        holder.setText(R.id.tv_col1, item.getColumn1())
                .setText(R.id.tv_col2, item.getColumn2());
        holder.setTextColor(R.id.tv_col1, mainTextColor)
                .setTextColor(R.id.tv_col2, mainTextColor);
        androidx.appcompat.graphics.drawable.a_2.j(gray,
                ColorResolver.colorAndGetView(gray, holder.getView(R.id.tv_col1), holder, R.id.tv_col2),
                holder, R.id.tv_col1, 0);
        android.support.v4.media.session.c_2.g(holder, R.id.tv_col2, 0, R.id.tv_col3, 8);
        holder.getView(R.id.tv_col4).setVisibility(View.GONE);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Tablizable item) {
        int itemType = helper.getItemViewType();
        // Type 3 rows use gray_default; types 1 and 2 use brownLight.
        int gray = AppUpdater.getContext().getResources().getColor(itemType == 3 ? R.color.gray_default : R.color.brownLight);
        switch (itemType) {
            case 1: {
                bindSummaryRow(helper, item, gray);
                applyColumnWeights(helper);
                break;
            }
            case 2: {
                LinearLayout ll_makeOrderItem = helper.getView(R.id.ll_makeOrderItem);
                RecyclerView recyclerView = helper.getView(R.id.rcv_makeOrder_sub);
                View pre = helper.getView(R.id.ll_th);
                // Only a MakeOrderModel is bound. Other items only have ll_th hidden, and their
                // columns keep the view's previous content.
                if (item instanceof MakeOrderModel) {
                    bindDetailRow(helper, item, gray, ThemeValues.textColor);
                    applyColumnWeights(helper);
                    // 隐藏单选条目
                    helper.getView(R.id.rg_select).setVisibility(View.GONE);
                    // 隐藏ll_th布局
                    pre.setVisibility(View.GONE);
                } else {
                    pre.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                bindDetailRow(helper, item, gray, ThemeValues.textColor);
                // 统一加粗所有 TextView
                TextView col1 = helper.getView(R.id.tv_col1);
                // The nested boldTextAndGetView calls pass through tv_col2, tv_col3 and tv_col4 in
                // order. The outermost result is cast as col4, and its paint is made fake bold
                // directly.
                TextView col4 = (TextView) ActionHandler.boldTextAndGetView(
                        (TextView) ActionHandler.boldTextAndGetView(
                                (TextView) ActionHandler.boldTextAndGetView(col1, true, helper, R.id.tv_col2),
                                true, helper, R.id.tv_col3),
                        true, helper, R.id.tv_col4);
                col4.getPaint().setFakeBoldText(true);
                applyColumnWeights(helper);
                break;
            }
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Passes the RecyclerView and this adapter to GridSpanHelper once the base attach has run.
        GridSpanHelper.attach(recyclerView, this);
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs on every attach, so span settings are reapplied whenever a recycled holder comes
        // back to the window.
        GridSpanHelper.applyFullSpan(holder, this);
    }

    // ── HeaderIndependent ────────────────────────────────────────────────

    @Override
    public final void initHeaderPart(FrameLayout headLayout) {
        // With no container, nothing is inflated; setHeaderPart returns early on the same null.
        if (headLayout == null) return;
        HeaderInflater.inflateHeader(headLayout, R.layout.item_makeorder_extend, headLayout);
    }

    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout headLayout) {
        if (headLayout == null) return;
        int itemType = item.getItemType();
        // The color comes from the item's own type because the header has no holder view type.
        // Type 3 gives gray_default and any other type gives brownLight.
        int gray = AppUpdater.getContext().getResources().getColor(itemType == 3 ? R.color.gray_default : R.color.brownLight);
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(headLayout);
        }
        // The header reuses the type-1 summary binding, so it shows the same three columns a
        // type-1 row would.
        bindSummaryRow(headerHolder, item, gray);
        applyColumnWeights(headerHolder);
    }
}
