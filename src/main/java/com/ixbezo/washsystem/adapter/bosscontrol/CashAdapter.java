/*
 * Binds one payment record into a three-cell row of date, summary and amount. The summary cell
 * starts with one of two short prefixes, chosen by showDel and coloured with a theme value,
 * followed by the summary text. Each bind resets the cells' visibility, 3:5:2 weights, 15 sp text
 * and bordered background. The background fill is light gray when the summary is empty and a
 * different colour otherwise.
 */
package com.ixbezo.washsystem.adapter.bosscontrol;

import app.imageupload.ColorResolver;

import app.core.AppUpdater;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import app.util3.DeviceInfo2;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.bosscontrol.cash.CashItem;

import app.crypto.CipherUtil;

//收款
public class CashAdapter extends BaseQuickAdapter<CashItem, BaseViewHolder> {
    public CashAdapter() {
        super(R.layout.sub_item_cash_dept);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper0, CashItem item) {
        // The fill is chosen per item: an empty or null cashSummary gives light_gray, and any
        // other value gives btn_red_green.
        int backColor = AppUpdater.getContext().getResources().getColor(TextUtils.isEmpty(item.cashSummary) ? R.color.light_gray : R.color.btn_red_green);
        // A radius of 0 dp gives the cell borders square corners.
        int radius = DeviceInfo2.dpToPx(0.0F);
        int borderColor = ColorResolver.getColor(R.color.light_gray);

        TextView tv3 = helper0.getView(R.id.id_tv3);
        TextView tv4 = helper0.getView(R.id.id_tv4);
        TextView tv5 = helper0.getView(R.id.id_tv5);

        tv3.setText(item.cashDate);

        boolean showDel = item.showDel();

        // The two prefixes differ only in their middle byte, and showDel decides both which prefix
        // is used and which colour it gets.
        String prefix = showDel ? CipherUtil.decodeXorUtf8(new byte[]{0x5A, 0x61, 0x6e}) : CipherUtil.decodeXorUtf8(new byte[]{0x5A, 0x19, 0x6e});
        String data = prefix + item.cashSummary;
        Spannable wordtoSpan = new SpannableString(data);
        // The span runs from 0 to the prefix length, so only the prefix is recoloured and the
        // summary keeps the view's own text colour.
        wordtoSpan.setSpan(new ForegroundColorSpan(showDel ? ThemeValues.paddingMedium : ThemeValues.smallTextSize), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv4.setText(wordtoSpan);

        tv5.setText(item.amount);

        View[] items = new View[]{tv3, tv4, tv5};
        // Weights are applied in order and total 10, so the date gets 3/10, the summary 5/10 and
        // the amount 2/10 of the row's shared space.
        int[] weights = new int[]{3, 5, 2};
        for (int i = 0; i < items.length; i++) {
            View tmpView = items[i];
            int tmpWeight = weights[i];

            tmpView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tmpView.getLayoutParams();
            // A view without layout params keeps its current weight and is only made visible.
            if (params != null) {
                params.weight = tmpWeight;
                tmpView.setLayoutParams(params);
            }
        }

        tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // Each cell gets its own new drawable; only the colours, border width and radius are
        // shared.
        tv3.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(backColor, 1, radius, borderColor));
        tv4.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(backColor, 1, radius, borderColor));
        tv5.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(backColor, 1, radius, borderColor));
    }
}
