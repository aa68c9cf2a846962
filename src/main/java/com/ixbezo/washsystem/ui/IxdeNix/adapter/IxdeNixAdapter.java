/*
 * Binds each IxdeNixModel to one row of the print list. Three text views are filled from the
 * item's task, client and style fields, and the row's backgrounds are reset. A send-out control is
 * shown or hidden from item.isWrongDan, which is checked against the adapter's shared date format.
 * BaseQuickAdapter calls convert for every bound row, and convert then uses applyWeights to make
 * five views visible and set their LinearLayout weights.
 */
package com.ixbezo.washsystem.ui.IxdeNix.adapter;

import app.util3.DrawableUtils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ixdenix.IxdeNixModel;
import com.ixbezo.washsystem.ui.IxdeNix.IxdeNixFragment.IxdeNixOwner;

import app.crypto.CipherUtil;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.ixdenix.listeners.IxdeNixItemClickListener;
import app.ixdenix.listeners.IxdeNixMenuClickListener;

public class IxdeNixAdapter extends BaseQuickAdapter<IxdeNixModel, BaseViewHolder> {
    /**
     * One formatter is reused for every row's isWrongDan check. SimpleDateFormat is not
     * thread-safe, so it should only be used on the thread that binds rows.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
    public BaseViewHolder viewHolder;
    public IxdeNixOwner clickListener;

    /**
     * The data may be null, as the annotation allows. Every row is inflated from
     * adapter_print_rece.
     */
    public IxdeNixAdapter(@Nullable ArrayList data) {
        super(R.layout.adapter_print_rece, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, IxdeNixModel item) {
        TextView company = helper.getView(R.id.company);
        TextView clientName = helper.getView(R.id.delture_code);
        TextView address = helper.getView(R.id.address);
        TextView amount = helper.getView(R.id.amount);
        TextView date = helper.getView(R.id.time);
        ImageView imgIcon = helper.getView(R.id.img_icon);
        LinearLayout ll_warpper = helper.getView(R.id.ll_warpper);
        FrameLayout send_out_warpper = helper.getView(R.id.send_out_warpper);
        // The pattern is decoded on each bind, and MessageFormat fills taskNo and receivDate in as
        // arguments 0 and 1, in that order.
        company.setText(MessageFormat.format(CipherUtil.decodeXorUtf8(new byte[]{}), item.taskNo, item.receivDate));
        clientName.setText(MessageFormat.format(CipherUtil.decodeXorUtf8(new byte[]{}), item.ClientName, item.ClientNo));
        address.setText(item.StyleName + CipherUtil.decodeXorUtf8(new byte[]{}) + item.quantity);
        // Backgrounds are set on every bind because a recycled holder keeps whatever the previous
        // item set.
        ll_warpper.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        clientName.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        address.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        // The flag is computed once so that the control's visibility and its click listener always
        // agree for this item.
        boolean isWrongDan = item.isWrongDan(dateFormat);
        if (isWrongDan) {
            send_out_warpper.setVisibility(View.VISIBLE);
            imgIcon.setImageResource(R.drawable.ic_output);
        } else {
            // INVISIBLE rather than GONE keeps the control's space, so row layouts line up whether
            // or not it shows.
            send_out_warpper.setVisibility(View.INVISIBLE);
        }
        // Every weight here is 0, so each view keeps its own measured size instead of sharing
        // leftover width. This call also forces all five views visible.
        applyWeights(
                new View[]{ll_warpper, clientName, address, amount, date},
                new int[]{0, 0, 0, 0, 0}
        );
        // New listeners are built on each bind and replace those from the holder's previous item,
        // so a click always acts on the item shown now.
        send_out_warpper.setOnClickListener(new IxdeNixItemClickListener(this, isWrongDan, item));
        View[] textViews = new View[]{company, clientName, address, amount, date};
        for (View textView : textViews) {
            textView.setOnClickListener(new IxdeNixMenuClickListener(this, item));
        }
    }

    /**
     * 批量设置 View 的 layout_weight
     *
     * @param views   需要设置的 View 数组
     * @param weights 对应的权重数组
     */
    public final void applyWeights(@NonNull View[] views, @NonNull int[] weights) {
        // The weights array must be at least as long as views, or the loop throws
        // ArrayIndexOutOfBoundsException. Index i of weights pairs with index i of views.
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];
            view.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) view.getLayoutParams();
            // A view with no layout params yet only gets its visibility changed. The cast throws
            // ClassCastException if the parent gives non-LinearLayout params, and setLayoutParams
            // re-applies the params so the new weight triggers a relayout.
            if (params != null) {
                params.weight = weight;
                view.setLayoutParams(params);
            }
        }
    }

}
