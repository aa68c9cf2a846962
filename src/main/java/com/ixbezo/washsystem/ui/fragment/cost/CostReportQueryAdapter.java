/*
 * Binds each CostReportEntity to a row of the adapter_make_order layout for CostReportQuery.
 * convert fills four cells: the task number with the client name, a summary of the client number
 * and quantities, the unit price, and the send craft style. It then colours all four cells with
 * the entity's colorFlag and gives three of them one shared detail click listener.
 */
package com.ixbezo.washsystem.ui.fragment.cost;

import app.util3.DrawableUtils;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CostReportEntity;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import text.TextAppender;

import java.util.ArrayList;

public final class CostReportQueryAdapter extends BaseQuickAdapter<CostReportEntity, BaseViewHolder> {
    /**
     * The owning page, used here only to look up string resources.
     */
    public final CostReportQuery query;


    public CostReportQueryAdapter(CostReportQuery query, ArrayList<CostReportEntity> items) {
        super(R.layout.adapter_make_order, items);
        this.query = query;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CostReportEntity entity) {
        TextView tvClientName = helper.getView(R.id.tv_record_clientname);
        TextView tvClientNo = helper.getView(R.id.tv_clientNo);
        TextView tvProduct = helper.getView(R.id.product_desc);
        TextView sendCase = helper.getView(R.id.craft_des_craft);
        String order = entity.taskNo;
        // TextUtils.isEmpty covers both null and "", so either one shows the placeholder string
        // instead of a client number.
        String clientNo = TextUtils.isEmpty(entity.ClientNo) ? query.getResources().getString(R.string.notethereisnoorder_craft) : entity.ClientNo;
        String total = query.getString(R.string.client_order) + entity.OrderQuantity;
        String receice = query.getString(R.string.noticeType_user) + entity.totalReviceQuantity;
        String real = query.getString(R.string.release) + entity.realSend;
        // ColorResolver builds a StringBuilder from the task number, and a separator and the
        // client name are appended to it.
        tvClientName.setText(ColorResolver.resolveTaskNo(order).append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(entity.ClientName).toString());
        // The summary starts with the client number. The two TextAppender calls add the order and
        // received totals using the given byte markers, and the released amount follows after a
        // separator.
        StringBuilder sb = new StringBuilder(clientNo);
        TextAppender.appendText(new byte[]{(byte) 0x70}, sb, total);
        TextAppender.appendText(new byte[]{(byte) 0x56}, sb, receice);
        tvClientNo.setText(sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(real).toString());
        // A unit price of zero shows as a blank cell rather than 0; any other value is shown
        // through string concatenation.
        tvProduct.setText(entity.unitprice != 0 ? entity.unitprice + "" : "");
        sendCase.setText(entity.SendCraftStyle);


        // Color.parseColor throws when colorFlag is null or not a colour string it accepts, so
        // every entity needs a valid colorFlag.
        int color = Color.parseColor(entity.colorFlag);
        tvClientName.setTextColor(color);
        tvClientNo.setTextColor(color);
        tvProduct.setTextColor(color);
        sendCase.setTextColor(color);
        // Text size, gravity and background are set on every bind, so recycled rows always end up
        // with the same look.
        tvClientName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvClientNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvProduct.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        sendCase.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvClientNo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tvClientName.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        tvClientNo.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        tvProduct.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        sendCase.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());

        // One listener is created per bind and shared by three cells; the price cell gets none.
        View.OnClickListener listener = new CostReportDetailClickListener(this, entity);
        tvClientName.setOnClickListener(listener);
        tvClientNo.setOnClickListener(listener);
        sendCase.setOnClickListener(listener);
    }
}
