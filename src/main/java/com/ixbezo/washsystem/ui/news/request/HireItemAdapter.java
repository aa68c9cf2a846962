/*
 * BaseQuickAdapter for the HireCollectRequest list that binds each HireItem to its row views. A
 * row shows either an image or a text block, depending on item.isImage(). Each bind attaches three
 * listeners to the row: phone tap, option button and image tap. The listeners reach the request's
 * activity through the request field, and reach the adapter's context through contextOf.
 */
package com.ixbezo.washsystem.ui.news.request;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.crypto.CipherUtil;
import app.util2.AppUtils;
import app.util2.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.ixbezo.washsystem.ui.news.model.HireItem;

import java.util.ArrayList;

public final class HireItemAdapter extends BaseQuickAdapter {
    public final HireCollectRequest request;

    public HireItemAdapter(HireCollectRequest request, ArrayList list) {
        super(2131558680, list);
        this.request = request;
    }

    // gives the click listeners access to the adapter's context
    public static Context contextOf(HireItemAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * The cast expects every list element to be a HireItem, and any other type throws.
     */
    @Override
    public final void convert(BaseViewHolder holder, Object object) {
        HireItem item = (HireItem) object;
        TextView name = holder.getView(2131363512);
        RTextView opt = holder.getView(2131363424);
        TextView tvAddTime = holder.getView(2131363626);
        TextView tvDetails = holder.getView(2131363473);
        TextView tvPhone = holder.getView(2131363446);
        ImageView ivImage = holder.getView(2131362587);
        boolean isImage = item.isImage();
        // For image items, jobDetails is used as the path part of the image URL. The URL is the
        // builder prefilled by a_2.k, then a decoded separator, then jobDetails.
        if (isImage) {
            StringBuilder builder = new StringBuilder();
            androidx.appcompat.graphics.drawable.a_2.k(new byte[]{}, builder);
            AppUtils.loadImage(this.mContext, builder
                    .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(item.jobDetails)
                    .toString(), ivImage);
        }
        // The image view and the details text are shown in turn: image items show only the image,
        // and other items show only the text.
        ivImage.setVisibility(isImage ? View.VISIBLE : View.GONE);
        tvDetails.setText(StringUtils.nonBlankOrDefault(item.jobDetails));
        tvDetails.setVisibility(!isImage ? View.VISIBLE : View.GONE);
        tvPhone.setText(item.getPhoneString());
        tvPhone.setOnClickListener(new HireItemCallClickListener(this, item));
        tvAddTime.setText(item.addTime);
        // The job name is shortened through StringUtils.firstTenChars before display.
        name.setText(StringUtils.firstTenChars(item.jobName));
        tvDetails.setText(StringUtils.nonBlankOrDefault(item.jobDetails));
        // The option button always gets the same string resource and is always made visible,
        // whatever the item's state.
        opt.setText(2131951882);
        opt.setVisibility(View.VISIBLE);
        // New listeners are created on every bind, so a recycled row always acts on the item it
        // currently shows.
        opt.setOnClickListener(new HireItemCompleteClickListener(this, item));
        ivImage.setOnClickListener(new HireItemShareClickListener(this, item));
    }
}
