/*
 * Binds done hire entries to the item_hire row in the same way as the doing adapter. The state
 * view gets the hide_complete label, and the row uses the done-side listeners for call, state,
 * confirm and preview. For an image row, jobDetails becomes the tail of an image URL loaded into
 * the thumbnail and the text view is hidden. Otherwise jobDetails is shown as text and the image
 * view is hidden. Listeners reach the request, page and secondPage through this adapter's fields.
 */
package com.ixbezo.washsystem.ui.news.request;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.AppUtils;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.ui.news.NewsMinePage;

import java.util.ArrayList;

public final class HireDoneAdapter extends BaseQuickAdapter {
    public final HireDoneRequest request;
    public final NewsMinePage page;
    public final NewsMinePage secondPage;
    public HireDoneAdapter(HireDoneRequest request2, ArrayList itemEntities,NewsMinePage page, NewsMinePage secondPage) {
        super(R.layout.item_hire, itemEntities);
        this.request = request2;
        this.page = page;
        this.secondPage = secondPage;
    }

    /**
     * Exposes the inherited Context so HireDonePreviewClickListener can cast it to Activity for
     * the preview.
     */
    public static Context contextOf(HireDoneAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        HireItem hireItem = (HireItem)item;
        TextView name = baseViewHolder.getView(R.id.tv_name);
        TextView phone = baseViewHolder.getView(R.id.tv_phone);
        TextView time = baseViewHolder.getView(R.id.tv_time);
        TextView details = baseViewHolder.getView(R.id.tv_details);
        RTextView state = baseViewHolder.getView(R.id.rtv_state);
        RTextView confirm = baseViewHolder.getView(R.id.rtv_confirm);
        ImageView imageView = baseViewHolder.getView(R.id.iv_image);
        // true puts jobDetails into an image URL; false shows it as text, so the image and details
        // views are never both visible.
        boolean isImage = hireItem.isImage();
        if (isImage) {
            StringBuilder builder = new StringBuilder();
            androidx.appcompat.graphics.drawable.a_2.k(new byte[]{}, builder);
            String url = builder.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(hireItem.jobDetails).toString();
            // Requires request.imageModel to be set for image rows; a null value throws
            // NullPointerException here.
            request.imageModel.getClass();
            AppUtils.loadImage(mContext, url, imageView);
        }
        imageView.setVisibility(isImage ? View.VISIBLE : View.GONE);
        details.setText(StringUtils.nonBlankOrDefault(hireItem.jobDetails));
        details.setVisibility(isImage ? View.GONE : View.VISIBLE);
        confirm.setVisibility(View.VISIBLE);
        phone.setText(hireItem.getPhoneString());
        // Recycled holders get fresh listeners on each bind so every handler refers to the item
        // now shown in that row.
        phone.setOnClickListener(new HireDoingCallClickListener2(this, hireItem));
        time.setText(hireItem.addTime);
        name.setText(StringUtils.firstTenChars(hireItem.jobName));
        details.setText(StringUtils.nonBlankOrDefault(hireItem.jobDetails));
        // The done list labels its state button hide_complete and routes taps to
        // HireDoingCompleteClickListener2.
        state.setText(R.string.hide_complete);
        state.setVisibility(View.VISIBLE);
        state.setOnClickListener(new HireDoingCompleteClickListener2(this, hireItem));
        confirm.setOnClickListener(new HireDoneConfirmClickListener(this, hireItem));
        imageView.setOnClickListener(new HireDonePreviewClickListener(this, hireItem));
    }
}
