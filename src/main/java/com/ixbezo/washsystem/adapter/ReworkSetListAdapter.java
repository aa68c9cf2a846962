/*
 * Binds rework-set entries into a multi-type list laid out as table rows, and binds a separate
 * header frame the same way. convert chooses a binding by holder view type: type 1 uses
 * bindPrimaryColumns, type 3 uses bindRowText in bold blue, and type-2 rework sets use bindRowText
 * with their nested list and gxtable hidden. Each path ends in applyColumnWeights, which runs last
 * and so overrides the make_process_emp visibility set by bindRowText. The list and every attached
 * holder are also passed to GridSpanHelper.
 */
package com.ixbezo.washsystem.adapter;

import android.support.v4.media.session.c_2;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.a_2;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraft;

import app.core.AppUpdater;
import app.dialog.ActionHandler;
import frame.FrameDrawer;
import header.HeaderInflater;
import app.ui.selection.GridSpanHelper;
import app.error.ViewHelper;
import app.util3.ThemeValues;

public class ReworkSetListAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
    /** A tap on a card's craft (the delete mark). */
    public interface OnClick {
        void onXClick(ReworkSet sfItem, ReworkSetCraft reworkSetCraft);
    }

    @Override
    public final void initHeaderPart(FrameLayout frameLayout) {
        // A null frame is ignored, so no header view is inflated.
        if(frameLayout == null) return;
        HeaderInflater.inflate(frameLayout, R.layout.activity_make_tab, frameLayout);
    }

    protected ReworkSetListAdapter(){
        super(null);
    }

    /**
     * Column text comes from ViewHelper.bindTableRow for gx, make_process_no and qty_, and
     * textColor is handed to the frame drawing chain.
     */
    public static void bindPrimaryColumns(BaseViewHolder helper, Tablizable item, int textColor) {
        ViewHelper.bindTableRow(item, helper, R.id.gx, R.id.make_process_no, R.id.qty_);
        a_2.j(textColor, FrameDrawer.drawFrame(textColor, FrameDrawer.drawFrame(textColor, helper.getView(R.id.gx), helper, R.id.make_process_no), helper, R.id.qty_), helper, R.id.make_process_no, 0);
        c_2.g(helper, R.id.qty_,0, R.id.make_process_emp, 8);
    }

    public static void bindRowText(BaseViewHolder helper, Tablizable item,int textColor, int titleColor) {
        // Column order differs from the getter numbering: column4 fills gx, column1 fills
        // make_process_no and column2 fills qty_. titleColor colors the text, while textColor goes
        // to the frame drawing.
        helper.setText(R.id.gx , item.getColumn4());
        helper.setText(R.id.make_process_no , item.getColumn1());
        helper.setText(R.id.qty_ , item.getColumn2());
        helper.setTextColor(R.id.gx,titleColor);
        helper.setTextColor(R.id.make_process_no,titleColor);
        helper.setTextColor(R.id.make_process_emp,titleColor);
        a_2.j(textColor, FrameDrawer.drawFrame(textColor, FrameDrawer.drawFrame(textColor, helper.getView(R.id.gx), helper, R.id.make_process_no), helper, R.id.qty_), helper, R.id.gx, 0);
        c_2.g(helper, R.id.make_process_no,0, R.id.qty_, 0);
        // Hidden here, but applyColumnWeights later makes this view visible again with weight 0,
        // so it takes no share of the row's spare width.
        helper.getView(R.id.make_process_emp).setVisibility(View.GONE);

    }

    public static void applyColumnWeights(@NonNull BaseViewHolder helper) {
        final View[] columns = new View[]{
                helper.getView(R.id.gx),
                helper.getView(R.id.make_process_no),
                helper.getView(R.id.qty_),
                helper.getView(R.id.make_process_emp)
        };
        // Weights pair with views by index: the first three columns split the spare width evenly,
        // a third each, and make_process_emp gets none.
        final int[] weights = new int[]{3, 3, 3, 0};
        for (int i = 0; i < columns.length; i++) {
            View view = columns[i];
            int weight = weights[i];
            view.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // A view without layout params is still made visible but keeps its size; the cast
            // expects LinearLayout parameters.
            if (params != null) {
                params.weight = weight;
                view.setLayoutParams(params);
            }
        }
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, final Object o) {
        Tablizable item = (Tablizable)o;
        // Type 3 rows use blueCol and all other types use textColor.
        final int color = AppUpdater.getContext().getResources().getColor(helper.getItemViewType() == 3 ? R.color.blueCol : R.color.textColor);
        switch (helper.getItemViewType()) {
            case 2:
                LinearLayout processLayout = helper.getView(R.id.gx_processes);
                RecyclerView recyclerView = helper.getView(R.id.mtt);
                LinearLayout gxTableLayout = helper.getView(R.id.gxtable);
                // Only ReworkSet entries get their text bound in type 2; any other item only has
                // gxtable hidden.
                if(item instanceof ReworkSet) {
                    bindRowText(helper, item,color,ThemeValues.titleTextColor);
                    applyColumnWeights(helper);
                    helper.getView(R.id.mtt_wrap).setVisibility(View.GONE);
                    gxTableLayout.setVisibility(View.GONE);
                    break;
                }
                gxTableLayout.setVisibility(View.GONE);
                break;
            case 3:
                bindRowText(helper, item,color,ThemeValues.titleTextColor);
                ((TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView((TextView) helper.getView(R.id.gx), true, helper, R.id.make_process_no), true, helper, R.id.qty_), true, helper, R.id.make_process_emp)).getPaint().setFakeBoldText(true);
                applyColumnWeights(helper);
                break;
            case 1:
                bindPrimaryColumns(helper, item, color);
                applyColumnWeights(helper);
                break;
        }
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        GridSpanHelper.attach(recyclerView, this);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout frameLayout) {
        if(frameLayout == null) return;
        // The header has no holder view type, so the color comes from the item's own type,
        // following the same rule as convert.
        final int color = AppUpdater.getContext().getResources().getColor(item.getItemType() == 3 ? R.color.blueCol : R.color.textColor);
        // A fresh holder wraps the frame on every call, so repeated calls rebind the same views.
        BaseViewHolder headerHolder = new BaseViewHolder(frameLayout);
        bindPrimaryColumns(headerHolder, item, color);
        applyColumnWeights(headerHolder);
    }
}
