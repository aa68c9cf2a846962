/*
 * Binds stock-preview records into an eight-column table row and fills a matching header row.
 * initHeaderPart must run before setHeaderPart, since it inflates the row layout into the header
 * frame and creates the holder that setHeaderPart reads. Each record is drawn in one of three
 * styles chosen from which of clientName and clientNo is empty: a factory-level total, a
 * per-client subtotal, or a detail line. The header and every row style pass weights summing to 21
 * to applyColumnWeightsWithBackground, so the five quantity columns, each of weight 2, line up
 * across all rows.
 */
package com.ixbezo.washsystem.ui.StocksPreview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapterWithMoreColumn;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.stockspreview.StocksPreview;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DeviceUtil;

import java.util.List;

public class StocksPreviewAdapter extends BaseSimpleListAdapterWithMoreColumn<StocksPreview> implements
        HeaderIndependent {
    int colorLight = Color.parseColor("#FFFAFA");//列表灰1#FFFAFA
    int colorDark = Color.parseColor("#FF00FF");

    public StocksPreviewAdapter(List<StocksPreview> data, Context context, ViewGroup parent) {
        // The list is cast to a raw ArrayList, so callers must pass an ArrayList or construction
        // fails with a ClassCastException.
        super(R.layout.item_stockspreview, (java.util.ArrayList) data, context);
        setHasStableIds(true);
    }

    /**
     * Created once by initHeaderPart and reused by every setHeaderPart call.
     */
    BaseViewHolder headerViewHolder;

    @Override
    public void initHeaderPart(FrameLayout headerHolder) {
        if (headerHolder == null) return;

        // Inflating the row layout gives the header cells the same ids, tv1 to tv8, as each data
        // row.
        LayoutInflater.from(headerHolder.getContext()).inflate(R.layout.item_stockspreview, headerHolder);

        // Only the first call creates the holder, so it stays bound to the first frame passed in.
        if (headerViewHolder == null) {
            headerViewHolder = new BaseViewHolder(headerHolder);
        }
    }

    /**
     * 15sp, used for the header and every row so all columns share one text size.
     */
    public int getDefaultTextSize() {
        return 15;
    }

    @Override
    public void setHeaderPart(Tablizable t, FrameLayout headerHolder) {
        // headerViewHolder is assumed to have been set by an earlier initHeaderPart call.
        if (headerHolder == null) return;
        // Column 1 of the Tablizable supplies the client name, which is prefixed to the fourth and
        // fifth titles.
        String clientName = t.getColumn1();
        TextView tv1 = headerViewHolder.getView(R.id.tv1);
        TextView tv2 = headerViewHolder.getView(R.id.tv2);
        TextView tv3 = headerViewHolder.getView(R.id.tv3);
        TextView tv4 = headerViewHolder.getView(R.id.tv4);
        TextView tv5 = headerViewHolder.getView(R.id.tv5);
        TextView tv6 = headerViewHolder.getView(R.id.tv6);
        TextView tv7 = headerViewHolder.getView(R.id.tv7);
        TextView tv8 = headerViewHolder.getView(R.id.tv8);

        TextView[] arr = {tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8};
        // Titles are index-aligned with arr; the first column, which holds the row index in detail
        // rows, has an empty title.
        String[] texts = {"", ContextKeeper.getContext().getString(R.string.kuanhao), ContextKeeper.getContext().getString(R.string.kuanshi)
                , clientName + ContextKeeper.getContext().getString(R.string.shoushu), clientName + ContextKeeper.getContext().getString(R.string.send1), ContextKeeper.getContext().getString(R.string.zongshoushu)
                , ContextKeeper.getContext().getString(R.string.zongsongshu), ContextKeeper.getContext().getString(R.string.kucun)};
        for (int i = 0; i < 8; i++) {
            arr[i].setText(texts[i]);
            arr[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, getDefaultTextSize());
            arr[i].getPaint().setFakeBoldText(true);
        }
        // Same weights as a detail row: 1+6+4+2*5 = 21.
        int[] weights = new int[]{1, 6, 4, 2, 2, 2, 2, 2};
        applyColumnWeightsWithBackground(arr, weights, R.color.bg_cash, R.color.white);//给8个TextView赋背景和weight值,这样无论是header和普通row都调整好了
    }

    @Override
    public void bindRow(StocksPreview item, TextView main, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView tv7, TextView tv8) {

    }

    @Override
    public void convert(BaseViewHolder holder, StocksPreview sp) {
        // The superclass binding runs first, so the text, colors, padding and sizes set below take
        // effect after it.
        super.convert(holder, sp);

        //1.样式
        LinearLayout llTop = holder.getView(R.id.llTop);
        // A 20dp minimum, converted to pixels for this device.
        llTop.setMinimumHeight(DeviceUtil.dip2px(20));
        TextView tv1 = holder.getView(R.id.tv1);
        TextView tv2 = holder.getView(R.id.tv2);
        TextView tv3 = holder.getView(R.id.tv3);
        TextView tv4 = holder.getView(R.id.tv4);
        TextView tv5 = holder.getView(R.id.tv5);
        TextView tv6 = holder.getView(R.id.tv6);
        TextView tv7 = holder.getView(R.id.tv7);
        TextView tv8 = holder.getView(R.id.tv8);

        //目标列表是否全属于供应商级别
        boolean isTargetListFactoryClientLevel = TextUtils.isEmpty(sp.clientName); //供应商级别
        boolean isTargetListStyleLevel = TextUtils.isEmpty(sp.clientNo);//属于款级别

        TextView[] arr = new TextView[]{tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8};
        int[] weights;

        // Every branch sets all eight texts and colors because row views are recycled and would
        // otherwise keep values from an earlier record.
        if(isTargetListFactoryClientLevel){
            tv1.setText("");
            tv2.setText("");
            tv3.setText("");
            tv4.setText(sp.receQty);
            tv5.setText(sp.deliQty);
            tv6.setText(sp.quantity);
            tv7.setText(sp.realSend);
            tv8.setText(sp.balance);

            tv1.setTextColor(AppColors.se_hei);
            tv2.setTextColor(AppColors.se_hei);
            tv3.setTextColor(AppColors.se_hei);
            tv4.setTextColor(AppColors.se_hei);
            tv5.setTextColor(AppColors.se_hei);
            tv6.setTextColor(AppColors.se_hei);
            tv7.setTextColor(AppColors.se_hei);
            tv8.setTextColor(AppColors.se_hei);

            // The first two columns collapse to zero and the blank third takes 11, the 1+6+4 of a
            // detail row, so the quantity columns stay aligned.
            weights = new int[]{0, 0, 11, 2, 2, 2, 2, 2};
            applyColumnWeightsWithBackground(arr, weights, R.color.bg_cash, R.color.white);
        } else if(isTargetListStyleLevel) {
            tv1.setText("");
            tv2.setText(sp.clientName);
            tv3.setText("");
            tv4.setText(sp.receQty);
            tv5.setText(sp.deliQty);
            tv6.setText(sp.quantity);
            tv7.setText(sp.realSend);
            tv8.setText(sp.balance);

            tv1.setTextColor(AppColors.blue_text);
            tv2.setTextColor(AppColors.blue_text);
            tv3.setTextColor(AppColors.blue_text);
            tv4.setTextColor(AppColors.blue_text);
            tv5.setTextColor(AppColors.blue_text);
            tv6.setTextColor(AppColors.blue_text);
            tv7.setTextColor(AppColors.blue_text);
            tv8.setTextColor(AppColors.blue_text);

            // The client name column takes 7, the 1+6 of the index and number columns, with the
            // style column at 4 as in a detail row.
            weights = new int[]{0, 7, 4, 2, 2, 2, 2, 2};
            applyColumnWeightsWithBackground(arr, weights, R.color.bg_cash, R.color.white);
        } else {
            tv1.setText(sp.itemIndex);
            tv2.setText(sp.clientNo);
            tv3.setText(sp.styleName);
            tv4.setText(sp.receQty);
            tv5.setText(sp.deliQty);
            tv6.setText(sp.quantity);
            tv7.setText(sp.realSend);
            tv8.setText(sp.balance);

            tv1.setTextColor(AppColors.se_hei);
            // The client number alone is colored AppColors.bg_cash; the other cells stay se_hei.
            tv2.setTextColor(AppColors.bg_cash);
            tv3.setTextColor(AppColors.se_hei);
            tv4.setTextColor(AppColors.se_hei);
            tv5.setTextColor(AppColors.se_hei);
            tv6.setTextColor(AppColors.se_hei);
            tv7.setTextColor(AppColors.se_hei);
            tv8.setTextColor(AppColors.se_hei);

            weights = new int[]{1, 6, 4, 2, 2, 2, 2, 2};
            applyColumnWeightsWithBackground(arr, weights, R.color.bg_cash, R.color.white);
        }

        // Padding, text size and boldness are reset on every bind for the same recycling reason,
        // whichever branch ran.
        tv1.setPadding(0, 0, 0, 0);
        tv2.setPadding(0, 0, 0, 0);
        tv3.setPadding(0, 0, 0, 0);
        tv4.setPadding(0, 0, 0, 0);
        tv5.setPadding(0, 0, 0, 0);
        tv6.setPadding(0, 0, 0, 0);
        tv7.setPadding(0, 0, 0, 0);
        tv8.setPadding(0, 0, 0, 0);

        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDefaultTextSize());
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDefaultTextSize());
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDefaultTextSize());
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDefaultTextSize());
        tv5.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDefaultTextSize());
        tv6.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDefaultTextSize());
        tv7.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDefaultTextSize());
        tv8.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDefaultTextSize());

        // Bold marks the two summary levels; detail rows get false explicitly so a recycled
        // summary view does not stay bold.
        tv1.getPaint().setFakeBoldText(isTargetListFactoryClientLevel || isTargetListStyleLevel);
        tv2.getPaint().setFakeBoldText(isTargetListFactoryClientLevel || isTargetListStyleLevel);
        tv3.getPaint().setFakeBoldText(isTargetListFactoryClientLevel || isTargetListStyleLevel);
        tv4.getPaint().setFakeBoldText(isTargetListFactoryClientLevel || isTargetListStyleLevel);
        tv5.getPaint().setFakeBoldText(isTargetListFactoryClientLevel || isTargetListStyleLevel);
        tv5.getPaint().setFakeBoldText(isTargetListFactoryClientLevel || isTargetListStyleLevel);
        tv6.getPaint().setFakeBoldText(isTargetListFactoryClientLevel || isTargetListStyleLevel);
        tv7.getPaint().setFakeBoldText(isTargetListFactoryClientLevel || isTargetListStyleLevel);
        tv8.getPaint().setFakeBoldText(isTargetListFactoryClientLevel || isTargetListStyleLevel);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the superclass, which the stable-id setting in the constructor relies on.
        return super.getItemId(position);
    }

    /**
     * Returns the color resource id, not a resolved color value.
     */
    public int getHeadFillColor() {
        return R.color.white;
    }
}
