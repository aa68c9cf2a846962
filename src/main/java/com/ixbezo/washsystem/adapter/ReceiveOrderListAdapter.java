/*
 * Binds rows of a multi-type RecyclerView table: each item is cast to Tablizable and the holder's
 * view type picks the binding, with type 1 sent through bindFirstRow, type 3 showing two bold
 * columns on the primary background, and type 2 showing text only for MakeOrderModel items. The
 * header hooks reuse the type 1 binding: initHeaderPart inflates the header layout into a
 * FrameLayout and setHeaderPart binds it through one cached BaseViewHolder. That holder looks up
 * the column views inside the frame, so those views must already be there when setHeaderPart runs.
 * Both attach callbacks hand the adapter to GridSpanHelper.
 */
package com.ixbezo.washsystem.adapter;

import app.dialog.ActionHandler;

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

import app.imageupload.ColorResolver;
import app.core.AppUpdater;
import app.ui.selection.GridSpanHelper;
import header.HeaderInflater;
import app.error.ViewHelper;
import app.util3.ThemeValues;

public class ReceiveOrderListAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {

    /**
     * Protected, so instances come from subclasses or this package; the base multi-item adapter
     * receives null instead of a list, and no item types are registered here.
     */
    protected ReceiveOrderListAdapter() {
        super(null);
    }

    /** 各列的 layout_weight */
    private static final int[] COLUMN_FLEX = {1, 1, 1, 1};

    /**
     * Makes all four column views visible and gives column i the weight COLUMN_FLEX[i], so with
     * {1, 1, 1, 1} each column gets an equal share of spare row width. The cast needs the columns
     * to sit in a LinearLayout, and a column with null params is only made visible. Because
     * visibility is reset here, any column hiding must come after this call.
     */
    public static void applyColumnWeights(@NonNull BaseViewHolder helper) {
        View[] wrappers = {
            helper.getView(R.id.textColumn1Value),
            helper.getView(R.id.textColumn2Value),
            helper.getView(R.id.textColumn3Value),
            helper.getView(R.id.textColumn4Value)
        };
        // The fixed count of 4 matches the lengths of both wrappers and COLUMN_FLEX; changing one
        // array without the other breaks the index pairing.
        for (int i = 0; i < 4; i++) {
            View w = wrappers[i];
            int weight = COLUMN_FLEX[i];
            w.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) w.getLayoutParams();
            if (lp != null) {
                lp.weight = weight;
                w.setLayoutParams(lp);
            }
        }
    }

    /** 第一行：绑定文字与背景色，供表头与列表项共用 */
    public static void bindFirstRow(BaseViewHolder helper, Tablizable data, int bgColor) {
        // Only the first three column ids go to ViewHelper.bindTableRow, so column 4 gets no text
        // from this call.
        ViewHelper.bindTableRow(data, helper, R.id.textColumn1Value, R.id.textColumn2Value, R.id.textColumn3Value);
        View firstColumn = helper.getView(R.id.textColumn1Value);
        androidx.appcompat.graphics.drawable.a_2.j(bgColor,
                ColorResolver.tintView(bgColor, ColorResolver.tintView(bgColor, firstColumn, helper, R.id.textColumn2Value), helper, R.id.textColumn3Value),
                helper, R.id.textColumn2Value, 0);
        android.support.v4.media.session.c_2.g(helper, R.id.textColumn3Value, 0, R.id.textColumn4Value, 8);
    }

    /**
     * Runs for each bound row. The item must implement Tablizable or the cast throws
     * ClassCastException, and view types other than 1, 2 and 3 bind nothing.
     */
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        Tablizable data = (Tablizable) item;
        int type = helper.getItemViewType();

        // Type 3 rows use R.color.primaryBackground and every other type uses
        // R.color.inlineBackground; for example, a type 2 row gets the inline colour.
        int backgroundColor = AppUpdater.getContext().getResources().getColor(type == 3 ? R.color.primaryBackground : R.color.inlineBackground);

        switch (type) {
            case 1:
                // Weights are reset before bindFirstRow so that the header and body rows share the
                // same column layout.
                applyColumnWeights(helper);
                bindFirstRow(helper, data, backgroundColor);

                break;
            case 3:
                // Type 3 rows show getColumn1 and getColumn2 in the theme text colour; columns 3
                // and 4 get no text here.
                int textColor3 = ThemeValues.textColor;

                helper.setText(R.id.textColumn1Value, data.getColumn1());
                helper.setText(R.id.textColumn2Value,data.getColumn2());
                helper.setTextColor(R.id.textColumn1Value, textColor3);
                helper.setTextColor(R.id.textColumn2Value, textColor3);

                androidx.appcompat.graphics.drawable.a_2.j(backgroundColor,
                        ColorResolver.tintView(backgroundColor, helper.getView(R.id.textColumn1Value), helper, R.id.textColumn2Value),
                        helper, R.id.textColumn1Value, 0);
                applyColumnWeights(helper);
                android.support.v4.media.session.c_2.g(helper, R.id.textColumn2Value, 0, R.id.textColumn3Value, 8);
                // applyColumnWeights has just made every column visible, so column 4 must be
                // hidden after it and not before.
                helper.getView(R.id.textColumn4Value).setVisibility(View.GONE);
                ((TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView(
                        (TextView) helper.getView(R.id.textColumn1Value), true, helper, R.id.textColumn2Value),
                        true, helper, R.id.textColumn3Value), true, helper, R.id.textColumn4Value)).getPaint()
                        .setFakeBoldText(true);

                break;
            case 2:
                LinearLayout rowContainer = helper.getView(R.id.layoutImgClick);
                RecyclerView footerAdapter = helper.getView(R.id.recyclerViewProcessList);
                LinearLayout workAssignHeaderRow = helper.getView(R.id.workAssignHeaderRow);

                // Only MakeOrderModel items get text; for any other item the row just hides
                // workAssignHeaderRow.
                if (data instanceof MakeOrderModel) {
                    int textColor=ThemeValues.textColor;

                    // Type 2 rows show getColumn3 and getColumn4 in the first two column views,
                    // not columns 1 and 2.
                    helper.setText(R.id.textColumn1Value,data.getColumn3());
                    helper.setText(R.id.textColumn2Value,data.getColumn4());
                    helper.setTextColor(R.id.textColumn1Value, textColor);
                    helper.setTextColor(R.id.textColumn2Value, textColor);
                    androidx.appcompat.graphics.drawable.a_2.j(backgroundColor,
                            ColorResolver.tintView(backgroundColor, helper.getView(R.id.textColumn1Value), helper, R.id.textColumn2Value),
                            helper, R.id.textColumn1Value, 0);
                    applyColumnWeights(helper);
                    android.support.v4.media.session.c_2.g(helper, R.id.textColumn2Value, 0, R.id.textColumn3Value, 8);
                    // As in type 3, this hide must follow applyColumnWeights, which made column 4
                    // visible again.
                    helper.getView(R.id.textColumn4Value).setVisibility(View.GONE);

                    helper.getView(R.id.textDateTime).setVisibility(View.GONE);

                    workAssignHeaderRow.setVisibility(View.GONE);

                }

                else{
                    workAssignHeaderRow.setVisibility(View.GONE);
                }

                break;
        }


    }

    @Override
    public final void initHeaderPart(FrameLayout frameLayout) {
        // A null frame is ignored, so there is nothing to inflate into.
        if (frameLayout == null) {
            return;
        }
        HeaderInflater.inflateHeader(frameLayout, R.layout.ih_receive_order_table_header, frameLayout);
    }

    @Override
    public final void setHeaderPart(final Tablizable dataKey, FrameLayout frameLayout) {
        if (frameLayout == null) {
            return;
        }
        int itemType = dataKey.getItemType();

        int backgroundColor = AppUpdater.getContext().getResources().getColor(itemType == 3 ? R.color.primaryBackground : R.color.inlineBackground);
        // The holder is built from the first frame passed in and then reused, so a later call with
        // a different frame still binds the first frame's views.
        if (holder == null) holder = new BaseViewHolder(frameLayout);

        applyColumnWeights(holder);
        bindFirstRow(holder, dataKey, backgroundColor);

    }

    /**
     * Header holder, created lazily by setHeaderPart; it is null until that first call.
     */
    private BaseViewHolder holder;

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        GridSpanHelper.attach(recyclerView, this);
    }
}
