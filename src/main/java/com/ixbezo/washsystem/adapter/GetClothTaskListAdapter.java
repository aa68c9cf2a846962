/*
 * Multi-type table adapter that draws each item as up to four text columns and picks the binding
 * by view type. Type 1 styles the row, type 2 fills only ReworkSet items as task rows, and type 3
 * fills a task row with bold text. The background colour comes from one of two colour resources,
 * depending on whether the type is 3. The static helpers bindRowStyle, bindTaskRow and
 * applyColumnWeights are shared by convert and setHeaderPart. On attach, each holder and the
 * RecyclerView are handed to GridSpanHelper with this adapter.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

import app.core.AppUpdater;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.ui.selection.GridSpanHelper;
import app.util3.ThemeValues;
import header.HeaderInflater;

public class GetClothTaskListAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {

    /**
     * Protected and started with null data, so only subclasses or code in this package create it.
     */
    protected GetClothTaskListAdapter() {
        super(null);
    }

    /**
     * Binds the item's columns through ViewHelper.bindTableRow, then passes bgColor through
     * ColorResolver for the second and third column ids in turn. Each call returns the view that
     * the next call receives.
     */
    public static void bindRowStyle(BaseViewHolder helper, Tablizable item, int bgColor) {
        ViewHelper.bindTableRow(item, helper, 2131363394, 2131363397, 2131363401);
        View col1 = helper.getView(2131363394);
        col1 = ColorResolver.applyColorAndGet(bgColor, col1, helper, 2131363397);
        col1 = ColorResolver.applyColorAndGet(bgColor, col1, helper, 2131363401);
        androidx.appcompat.graphics.drawable.a_2.j(bgColor, col1, helper, 2131363397, 0);
        android.support.v4.media.session.c_2.g(helper, 2131363401, 0, 2131363402, 8);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        Tablizable tablizable = (Tablizable) item;
        int itemType = helper.getItemViewType();
        // Type 3 uses the first colour resource and every other type uses the second. The colour
        // is read through the application context, not the holder's.
        int bgColor = AppUpdater.getContext().getResources().getColor(
                itemType == 3 ? 2131100685 : 2131100672);

        switch (itemType) {
            // Type 1: row styling, then all four columns made visible with equal weight.
            case 1: {
                bindRowStyle(helper, tablizable, bgColor);
                applyColumnWeights(helper);
                return;
            }
            case 2: {
                LinearLayout titleLayout = helper.getView(2131362698);
                RecyclerView recyclerView = helper.getView(2131363102);
                LinearLayout timeFlagLayout = helper.getView(2131362737);
                // Only ReworkSet items get text. Any other item in a type-2 row only has its
                // time-flag layout hidden, and keeps whatever text the recycled holder last
                // showed.
                if (tablizable instanceof ReworkSet) {
                    bindTaskRow(helper, tablizable, bgColor, ThemeValues.smallTextSize);
                    // Must follow bindTaskRow: it makes the fourth column visible again after
                    // bindTaskRow hid it.
                    applyColumnWeights(helper);
                    helper.getView(2131363495).setVisibility(View.GONE);
                    timeFlagLayout.setVisibility(View.GONE);
                    return;
                }
                timeFlagLayout.setVisibility(View.GONE);
                return;
            }
            // Type 3: the nested boldTextAndGetView calls each take the previous view plus the
            // next id, walking the first to fourth column ids. The view they return is then made
            // fake-bold through its Paint.
            case 3: {
                int textSize = ThemeValues.smallTextSize;

                bindTaskRow(helper, tablizable, bgColor, textSize);

                ((TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView(
                        (TextView) ActionHandler.boldTextAndGetView((TextView) helper.getView(2131363394), true,
                                helper, 2131363397), true, helper, 2131363401), true, helper, 2131363402))
                        .getPaint().setFakeBoldText(true);
                // Runs after the bold pass and re-shows the fourth column that bindTaskRow set
                // GONE.
                applyColumnWeights(helper);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Writes getColumn4, getColumn1 and getColumn2 into the first, second and third column views
     * in that order, then chains bgColor through ColorResolver for the second and third ids. The
     * fourth column is hidden, so callers that want four columns must run applyColumnWeights
     * afterwards.
     */
    public static void bindTaskRow(BaseViewHolder helper, Tablizable item, int bgColor, int textSize) {
        helper.setText(2131363394, item.getColumn4());
        helper.setText(2131363397, item.getColumn1());
        helper.setText(2131363401, item.getColumn2());

        helper.setTextColor(2131363394, textSize);
        helper.setTextColor(2131363397, textSize);
        helper.setTextColor(2131363402, textSize);

        View bg = helper.getView(2131363394);
        bg = ColorResolver.applyColorAndGet(bgColor, bg, helper, 2131363397);
        bg = ColorResolver.applyColorAndGet(bgColor, bg, helper, 2131363401);
        androidx.appcompat.graphics.drawable.a_2.j(bgColor, bg, helper, 2131363394, 0);

        android.support.v4.media.session.c_2.g(helper, 2131363397, 0, 2131363401, 0);
        helper.getView(2131363402).setVisibility(View.GONE);
    }

    /**
     * Makes each of the four column views visible and gives it weight 1, so they split the row
     * width equally. A view with null layout params is still shown but left unweighted. The cast
     * expects params of type LinearLayout.LayoutParams.
     */
    public static void applyColumnWeights(BaseViewHolder helper) {
        View[] views = new View[]{
                helper.getView(2131363394),
                helper.getView(2131363397),
                helper.getView(2131363401),
                helper.getView(2131363402)
        };
        int[] weights = new int[]{1, 1, 1, 1};
        for (int i = 0; i < views.length; i++) {
            View v = views[i];
            int w = weights[i];
            v.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
            if (lp != null) {
                lp.weight = w;
                v.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void setHeaderPart(Tablizable tablizable, FrameLayout layout) {
        // A null container is ignored.
        if (layout == null) return;
        int itemType = tablizable.getItemType();
        // Colour chosen by the same type-3 rule as convert.
        int bgColor = AppUpdater.getContext().getResources().getColor(
                itemType == 3 ? 2131100685 : 2131100672);
        bindRowStyle(null, tablizable, bgColor);
        applyColumnWeights(null);

        throw null;
    }

    @Override
    public void initHeaderPart(FrameLayout layout) {
        if (layout == null) return;
        HeaderInflater.inflate(layout, 2131558729, layout);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        this.onViewAttachedToWindow((BaseViewHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        GridSpanHelper.attach(recyclerView, this);
    }
}
