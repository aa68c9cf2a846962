/*
 * Binds ItemViewStockView rows into nine text cells plus an optional spannable line, and fills a
 * fixed header for the stocks view list. convert lets the base class bind first. It then sets
 * texts, padding, sizes, text colors chosen by opFlag, and backgrounds. The index, quantity and
 * last-cell backgrounds are created once per view and updated in place on rebind. initHeaderPart
 * inflates the header, and setHeaderPart labels it through setHeaderTexts using one reused holder.
 */
package com.ixbezo.washsystem.ui.StocksView;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import header.HeaderInflater;

import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapterWithMoreColumn;
import com.ixbezo.washsystem.adapter.StableIdGenerator;
import com.ixbezo.washsystem.entity.ScheduleTask.view.ColorGradientDrawable;
import com.ixbezo.washsystem.entity.StocksView.ItemViewStockView;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class StocksViewAdapter extends BaseSimpleListAdapterWithMoreColumn implements HeaderIndependent {
    // 渐变色基准
    public final int gradientStartColor = Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{}));
    public final int gradientEndColor = Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{}));
    public final StableIdGenerator idProvider = StableIdGenerator.create();
    /**
     * Wraps the header frame. It is created on the first setHeaderPart call and reused after that.
     */
    public BaseViewHolder headerHolder;

    public StocksViewAdapter(Context context) {
        super(R.layout.recycle_item_replace, null, context);
        setHasStableIds(true);
    }

    /**
     * Gives a cell a state drawable only when it has no background, so a recycled view keeps the
     * one it already has.
     */
    public static void ensureBackground(TextView view) {
        if (view.getBackground() == null) {
            view.setBackground(DrawableUtils.createStateDrawable());
        }
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        ItemViewStockView data = (ItemViewStockView) item;

        // The base class binds first, so every text, size, color and background set below
        // overrides what it applied.
        super.convert(helper, item);
        LinearLayout linearLayout = helper.getView(R.id.contentshow_rootView_height);
        // Keeps each row at least 30dp tall, converted to pixels for the device.
        linearLayout.setMinimumHeight(DeviceInfo2.dpToPx(30.0F));

        TextView textView = helper.getView(R.id.stockssum_tv_list_item_4);
        TextView tv2 = helper.getView(R.id.stockssum_tv_list_item_5);
        TextView fourTV = helper.getView(R.id.stockssum_tv_list_item_6);
        TextView tv3 = helper.getView(R.id.stockssum_tv_list_item_7);
        TextView tv4 = helper.getView(R.id.stockssum_tv_list_item_8);
        TextView tv5 = helper.getView(R.id.stockssum_tv_list_item_9);
        TextView tv6 = helper.getView(R.id.stockssum_tv_list_item_10);
        TextView tv7 = helper.getView(R.id.stockssum_tv_list_item_11);
        TextView tv8 = helper.getView(R.id.stockssum_tv_list_item_12);
        TextView linvertical = helper.getView(2131363395);
        TextView cbDoer = helper.getView(2131363396);

        View spannablelin = helper.getView(R.id.spannablelin);


        textView.setText(data.ItemIndex);
        tv2.setText(data.taskNo);
        fourTV.setText(data.acceptTime);
        tv3.setText(data.flagName);
        tv4.setText(data.clientName);
        tv5.setText(data.clientNo);
        tv6.setText(data.getQuantity());
        tv7.setText(Html.fromHtml(data.operation));
        tv8.setText(data.duration);
        // Zeroes the padding on every cell at each bind, overriding any padding from the layout or
        // the base class.
        textView.setPadding(0, 0, 0, 0);
        tv2.setPadding(0, 0, 0, 0);
        fourTV.setPadding(0, 0, 0, 0);

        tv3.setPadding(0, 0, 0, 0);
        tv4.setPadding(0, 0, 0, 0);
        tv5.setPadding(0, 0, 0, 0);
        tv6.setPadding(0, 0, 0, 0);
        tv7.setPadding(0, 0, 0, 0);
        tv8.setPadding(0, 0, 0, 0);

        int opFlag = data.opFlag;
        // The middle columns take their text color from opFlag: 1 uses ThemeValues.smallTextSize,
        // 2 uses ThemeValues.paddingMedium, and any other value uses ThemeValues.itemHeight. The
        // index and last columns always use smallTextSize.
        int textColor = opFlag == 1 ? ThemeValues.smallTextSize : opFlag == 2 ? ThemeValues.paddingMedium : ThemeValues.itemHeight;
        int columnTextColor = ThemeValues.smallTextSize;
        textView.setTextColor(columnTextColor);
        tv2.setTextColor(textColor);
        fourTV.setTextColor(textColor);
        tv3.setTextColor(textColor);
        tv4.setTextColor(textColor);
        tv5.setTextColor(textColor);
        tv6.setTextColor(textColor);
        tv7.setTextColor(textColor);
        tv8.setTextColor(columnTextColor);
        // Most cells are 15sp. The quantity cell's size is set further down from its text, and the
        // last cell is set again further down, so it ends at 11sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        fourTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Only cells without their own typed drawable get a state background. The index, quantity
        // and last cells are left out because later binds cast their backgrounds to
        // GradientDrawable or ColorGradientDrawable and update them, and a state drawable would
        // replace the drawable those casts expect.
        ensureBackground(tv2);
        ensureBackground(fourTV);
        ensureBackground(tv3);
        ensureBackground(tv4);
        ensureBackground(tv5);
        ensureBackground(tv7);
        int fillColor = data.fillColor;
        // The index cell's bordered background is built on the first bind. On rebind, the existing
        // drawable is cast to GradientDrawable and only its fill changes to the row's fillColor,
        // so the gray border stays.
        if (textView.getBackground() == null) {
            textView.setBackground(DrawableUtils.createBorderedDrawable(fillColor, AppUpdater.getContext().getResources().getColor(com.ixbezo.washsystem.R.color.gray)));
        } else {
            GradientDrawable serialNumberBackground = (GradientDrawable) textView.getBackground();
            serialNumberBackground.setColor(fillColor);
        }
        int startColor = gradientStartColor;
        int endColor = gradientEndColor;
        // currentColor receives the end color first and the start color second. Its result fills
        // the quantity bar as a solid color, since both gradient stops are the same value.
        int gradientColor = data.currentColor(endColor, startColor);
        float percet = data.getQuantityPercent();

        // The quantity bar's width comes from getQuantityPercent. The bar is created once and then
        // updated in place through setmColors and setWidthpercent on later binds.
        if (tv6.getBackground() == null) {
            tv6.setBackground(new ColorGradientDrawable(percet, new int[]{gradientColor, gradientColor}, ThemeValues.largeTextSize));
        } else {
            ColorGradientDrawable drawa = (ColorGradientDrawable) tv6.getBackground();
            drawa.setmColors(gradientColor, gradientColor);
            drawa.setWidthpercent(percet);
        }
        // Text that contains a decoded marker drops to 12sp. The else branch restores 15sp, so a
        // recycled cell does not keep the smaller size.
        if (tv6.getText().toString().contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            tv6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            tv6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        float min = data.getMin();
        // The last cell shows a start-to-end gradient whose width follows getMin. Like the
        // quantity bar, it is created once and then updated in place.
        if (tv8.getBackground() == null) {
            tv8.setBackground(new ColorGradientDrawable(min, new int[]{startColor, endColor}, ThemeValues.largeTextSize));
        } else {
            ColorGradientDrawable drawa = (ColorGradientDrawable) tv8.getBackground();
            drawa.setmColors(startColor, endColor);
            drawa.setWidthpercent(min);
        }
        tv8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        SpannableString spannable = data.getSpannable();

        // An empty spannable clears the text and hides its container, so a recycled row does not
        // show the previous row's line.
        if (TextUtils.isEmpty(spannable)) {
            linvertical.setText("");
            spannablelin.setVisibility(View.GONE);
        } else {
            spannablelin.setVisibility(View.VISIBLE);
            linvertical.setText(spannable);
        }
    }

    @Override
    public final void bindRow(Object item, TextView selectedCell1, TextView selectedCell2,
                                               TextView selectedCell3, TextView selectedCell4, TextView selectedCell5,
                                               TextView selectedCell6, TextView selectedCell7, TextView selectedCell8,
                                               TextView selectedCell9) {
        // No-op for StocksViewAdapter
        ItemViewStockView stockView = (ItemViewStockView) item;
    }

    @Override
    public final long getItemId(int position) {
        // Subtracts the header rows so the id comes from the item's position in mData, which
        // matches the setHasStableIds(true) call in the constructor.
        int headerCount = getHeaderLayoutCount();
        int i = position - headerCount;
        return idProvider.getStableId(i, mData);
    }

    /**
     * Labels the nine header cells from string resources at 15sp. forSaved swaps the third label
     * between a decoded text and the savelabel string. The ninth column is then hidden, and
     * applyColumnWeightsWithBackground applies the column weights and the gray and white
     * backgrounds.
     */
    public final void setHeaderTexts(BaseViewHolder item, boolean forSaved) {
        TextView index = item.getView(R.id.stockssum_tv_list_item_4);
        TextView tv2 = item.getView(R.id.stockssum_tv_list_item_5);
        TextView fourTV = item.getView(R.id.stockssum_tv_list_item_6);

        TextView tv3 = item.getView(R.id.stockssum_tv_list_item_7);
        TextView tv4 = item.getView(R.id.stockssum_tv_list_item_8);
        TextView tv5 = item.getView(R.id.stockssum_tv_list_item_9);
        TextView tv6 = item.getView(R.id.stockssum_tv_list_item_10);
        TextView tv7Col = item.getView(R.id.stockssum_tv_list_item_11);
        TextView tv8Col = item.getView(R.id.stockssum_tv_list_item_12);
        // Cells and labels are paired by index, so both arrays must keep the same length and
        // order.
        TextView[] cbs = new TextView[]{index, tv2, fourTV, tv3, tv4, tv5, tv6, tv7Col, tv8Col};
        String[] mCols = new String[]{
                AppUpdater.getContext().getString(R.string.index_no),
                AppUpdater.getContext().getString(R.string.clientname),
                forSaved ? CipherUtil.decodeXorUtf8(new byte[]{}) : AppUpdater.getContext().getString(R.string.savelabel),
                AppUpdater.getContext().getString(R.string.TimeUsed),
                AppUpdater.getContext().getString(R.string.companycode),
                AppUpdater.getContext().getString(R.string.StyleNo),
                AppUpdater.getContext().getString(R.string.Quantity),
                AppUpdater.getContext().getString(R.string.manualCommand),
                AppUpdater.getContext().getString(R.string.Regularity)
        };
        for (int i = 0; i < cbs.length; i++) {
            TextView c = cbs[i];
            c.setText(mCols[i]);
            c.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        tv8Col.setVisibility(View.GONE);
        applyColumnWeightsWithBackground(cbs, new int[]{}, com.ixbezo.washsystem.R.color.gray, com.ixbezo.washsystem.R.color.white);
    }

    @Override
    public final void initHeaderPart(FrameLayout parent) {
        // A null parent is ignored; otherwise the stocksview_header layout is inflated into it.
        if (parent == null) {
            return;
        }
        HeaderInflater.inflate(parent, R.layout.stocksview_header, parent);
    }

    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout frame) {
        if (frame == null) {
            return;
        }
        // The holder wraps the frame passed on the first call and is reused, so later calls
        // relabel the same views. The labels come only from resources, with forSaved set to false,
        // so the passed item does not change them.
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(frame);
        }
        setHeaderTexts(headerHolder, false);
    }
}
