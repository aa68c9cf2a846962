/*
 * Renders production detail records as three weighted text columns under a three-part header built
 * from string resources. Each column packs several fields of a ProductionDetailEntity into one
 * text. The same 2, 2, 1 weights are applied to the header and to every row.
 */
package com.ixbezo.washsystem.ui.productquery;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import header.HeaderInflater;
import text.TextAppender;
import app.util3.DrawableUtils;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.ProductionDetailEntity;

import java.util.ArrayList;

public final class ProductionDetailAdapter extends BaseSimpleListAdapter {
    /**
     * The page whose getString supplies one of the header strings.
     */
    public final ProductionQueryManagerPage parent;

    public ProductionDetailAdapter(ProductionQueryManagerPage callback, ArrayList list, Activity context2) {
        super(R.layout.item_production_history_left, list, context2, null);
        this.parent = callback;
    }

    @Override
    public final int getTitleTextColor() {
        return R.color.text_black;
    }

    @Override
    public final boolean isFunctionAdapter() {
        return true;
    }

    @Override
    public final String[] getTitles() {
        // Each title joins three resource strings with pieces added by the helper calls. For
        // example, titles[1] is built from client_head, product_head and craft_head in that order.
        String[] titles = new String[3];
        StringBuilder sb = new StringBuilder();
        HeaderInflater.appendResource(R.string.client, sb);
        ViewHelper.appendBytesAndResource(new byte[]{(byte) 112}, sb, R.string.work_order);
        titles[0] = sb.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(this.parent.getString(R.string.forecast_day)).toString();
        StringBuilder sb2 = new StringBuilder();
        HeaderInflater.appendResource(R.string.client_head, sb2);
        ViewHelper.appendBytesAndResource(new byte[]{(byte) 112}, sb2, R.string.product_head);
        titles[1] = TextAppender.appendAndBuild(new byte[]{(byte) 112}, sb2, R.string.craft_head);
        StringBuilder sb3 = new StringBuilder();
        HeaderInflater.appendResource(R.string.product_name, sb3);
        ViewHelper.appendBytesAndResource(new byte[]{(byte) 112}, sb3, R.string.craft_name);
        titles[2] = TextAppender.appendAndBuild(new byte[]{(byte) 112}, sb3, R.string.quantity);
        return titles;
    }

    @Override
    public final void onHeaderViewsCreated(TextView col1, TextView col2, TextView col3, TextView col4, TextView col5) {
        // These header weights match the 2, 2, 1 applied to each row in bindRow, so header and row
        // cells line up. Changing one without the other misaligns them.
        applyColumnWeights(new View[]{col1, col2, col3}, new int[]{2, 2, 1});
    }

    @Override
    public final void bindRow(Object data, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
        // Column one is built from taskNo, clientName and the startTime given to flushToTextView.
        // Column two is built from clientNo, styleName and craftCodeName. Column three holds
        // Quantity, price and Amount.
        ProductionDetailEntity model = (ProductionDetailEntity) data;
        StringBuilder sb = new StringBuilder();
        sb.append(model.taskNo);
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        sb.append(model.clientName);
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Each column's text is written to its view and the next column starts a new builder
        StringBuilder line1 = ViewHelper.flushToTextView(sb, model.startTime, tv1);
        line1.append(model.clientNo);
        line1.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        line1.append(model.styleName);
        line1.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        StringBuilder line2 = ViewHelper.flushToTextView(line1, model.craftCodeName, tv2);
        line2.append(model.Quantity);
        line2.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        line2.append(model.price);
        line2.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        line2.append(model.Amount);
        // The last column is set directly because no further builder is needed after it.
        tv3.setText(line2.toString());
        tv1.setGravity(Gravity.CENTER);
        tv2.setGravity(Gravity.CENTER);
        tv3.setGravity(Gravity.CENTER);
        applyColumnWeights(new View[]{tv1, tv2, tv3}, new int[]{2, 2, 1});
        // Sizes use TypedValue.COMPLEX_UNIT_SP, so 13 scales with the user's font size setting.
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        tv1.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        tv2.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        tv3.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        // Only three columns are used. tv4 is hidden, and tv5 is left as the layout has it.
        tv4.setVisibility(View.GONE);
    }
}
