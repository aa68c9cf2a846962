/*
 * Multi-type adapter for grouped wage rows, laid out like MyWageAdapter, except that type-2 rows
 * are clickable and use a 4:3 width split across two cells. Each bind attaches a
 * MyWageClickListener that carries this adapter and the bound item. The header root is inflated by
 * initHeaderPart and filled by setHeaderPart through one cached holder. Unlike the sibling
 * adapters, the header text is built from column 2. GridSpanHelper gets the RecyclerView on attach
 * and each holder as it attaches.
 */
package com.ixbezo.washsystem.adapter;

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
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.MyWage.MyWageItemClickListener;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;

import androidx.appcompat.graphics.drawable.a_2;
import app.core.AppUpdater;
import text.TextAppender;
import header.HeaderInflater;
import app.ui.selection.GridSpanHelper;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;

public class MyWageGroupAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
    public MyWageGroupAdapter() {
        // Null data makes the base adapter start with its own empty list.
        super(null);
        // Type 2 uses the wage template, while types 1 and 3 share common_6_column_item.
        addItemType(2, R.layout.template_5_column_item_my_wage);
        addItemType(3, R.layout.common_6_column_item);
        addItemType(1, R.layout.common_6_column_item);
    }
    
    public BaseViewHolder headerViewHolder;
    /**
     * Set from outside the class, since none of this class's own methods assign it.
     */
    public MultiTypeItemSubClick callback;

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        Tablizable admin_center = (Tablizable) item;

        int state = helper.getItemViewType();

        // Type 3 picks the darker primary colour. In the type-2 branch this always resolves to
        // normalPrimary.
        int color = AppUpdater.getContext().getResources().getColor(
                state == 3 ? R.color.normalPrimaryDark : R.color.normalPrimary);
        switch (state) {
            case 2:

                helper.setText(R.id.boldContent1, admin_center.getColumn1());
                helper.setText(R.id.boldContent2, admin_center.getColumn2());
                TextView boldContent1 = helper.getView(R.id.boldContent1);
                // 40 dp is converted to pixels for the current screen density before it is used as
                // the minimum height.
                boldContent1.setMinHeight(DeviceInfo2.dpToPx(40));

                boldContent1.setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));

                helper.getView(R.id.boldContent2).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));

                // A new listener on every bind ties the recycled row view to the item bound now,
                // so a click reports the current item and not an earlier one.
                helper.itemView.setOnClickListener(new MyWageClickListener(this, admin_center));
                boldContent1.setVisibility(View.VISIBLE);

                helper.getView(R.id.boldContent2).setVisibility(View.VISIBLE);
                helper.getView(R.id.boldContent3).setVisibility(View.GONE);
                helper.getView(R.id.content2).setVisibility(View.GONE);

                // Only the first two cells get weights. boldContent3 stays GONE because it is not
                // in this loop.
                View[] views = new View[]{helper.getView(R.id.boldContent1), helper.getView(R.id.boldContent2)};
                // Weights 4 and 3 split the spare width 4:3. For example, 70 px of spare space
                // gives 40 px to the first cell and 30 px to the second.
                int[] weights = {4, 3};
                for (int i = 0; i < views.length; i++) {
                    View v = views[i];
                    int weight = weights[i];
                    v.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
                    // Weight is only written when params exist. Calling setLayoutParams again
                    // makes the new weight take effect in layout.
                    if (params != null) {
                        params.weight = weight;
                        v.setLayoutParams(params);
                    }
                }

                ((LinearLayout) helper.getView(R.id.subContent)).setVisibility(View.GONE);

                break;
            default:
                // Types 1 and 3 are inflated but left unbound, and get no click listener.
                return;
        }
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder, this);
    }


    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout headerRoot) {
        // A null root makes the call return before any work is done.
        if (headerRoot == null) return;
        // With no holder to read a type from, the header colour follows the item's own type.
        int state = item.getItemType();
        int color = AppUpdater.getContext().getResources().getColor(
                state == 3 ? R.color.normalPrimaryDark : R.color.normalPrimary);

        // Created on the first call and reused for every later call.
        if (headerViewHolder == null) {
            headerViewHolder = new BaseViewHolder(headerRoot);
        }
        BaseViewHolder helper = headerViewHolder;

        // 强制左对齐
        ((TextView) helper.getView(R.id.boldContent1)).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        
        // The header text begins with column 2 instead of column 1. The builder, a byte piece, the
        // item, the holder and boldContent1's id then go to TextAppender.appendColumn.
        StringBuilder builder = new StringBuilder().append(item.getColumn2());
        TextAppender.appendColumn(new byte[]{85}, builder, item, helper, R.id.boldContent1);
        a_2.j(color, helper.getView(R.id.boldContent1), helper, R.id.boldContent2, View.GONE);
        helper.getView(R.id.boldContent3).setVisibility(View.GONE);
        helper.getView(R.id.content2).setVisibility(View.GONE);


    }

    @Override
    public final void initHeaderPart(FrameLayout headerRoot) {
        if (headerRoot == null) return;
        // Inflates activity_boss_header_item into headerRoot. setHeaderPart relies on the ids in
        // that layout.
        HeaderInflater.inflateHeader(headerRoot, R.layout.activity_boss_header_item, headerRoot);
    }
    
    // 重写这个方法，把 RecyclerView 交给 Helper
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Runs after the base adapter's own attach handling.
        GridSpanHelper.attach(recyclerView, this);
    }
}
