/*
 * Binds HireItem rows for HirePage's list: each row shows either an image built from jobDetails or
 * those details as text, with title, publish date, phone and a favorite star with its count. Every
 * bind attaches new listeners that capture that row's item: PhoneCallListener on the phone text,
 * CollectClickListener on the star and ShareClickListener on the image. The stored page lets those
 * listeners post requests, show messages and start activities.
 */
package com.ixbezo.washsystem.ui.news;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.a_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.view.CellImageTextHorizontal;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util2.AppUtils;
import app.util2.StringUtils;

import java.util.ArrayList;

public final class HireAdapter extends BaseQuickAdapter {
    public final HirePage page;

    public HireAdapter(HirePage hirePage, ArrayList arrayList) {
        super(R.layout.item_artical, arrayList);
        this.page = hirePage;
    }

    /**
     * Static accessor for the protected mContext, needed by ShareClickListener, which is neither a
     * subclass nor in the library's package.
     */
    public static Context getAdapterContext(HireAdapter hireAdapter) {
        return hireAdapter.mContext;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        HireItem hireItem = (HireItem) obj;
        TextView titleView = (TextView) baseViewHolder.getView(R.id.tc);
        CellImageTextHorizontal detailsCell = (CellImageTextHorizontal) baseViewHolder.getView(R.id.celJobDetails);
        CellImageTextHorizontal favoriteCell = (CellImageTextHorizontal) baseViewHolder.getView(R.id.celJobFavorite);
        TextView publishDateView = (TextView) baseViewHolder.getView(R.id.tcPublishDate);
        TextView detailsView = (TextView) baseViewHolder.getView(R.id.tcJobDetails);
        TextView phoneView = (TextView) baseViewHolder.getView(R.id.tTcPhone);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.img);
        // isImage picks the row layout: when true, jobDetails is treated as part of an image path
        // and loaded; otherwise it is shown as text.
        boolean isImage = hireItem.isImage();
        if (isImage) {
            Activity activity = this.page.getcontext();
            StringBuilder builder = new StringBuilder();
            // The path is an a_2.k prefix, then a decoded segment, then jobDetails;
            // ShareClickListener builds the same path, so the enlarged view shows this image.
            a_2.k(new byte[]{}, builder);
            String imagePath = builder.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(hireItem.jobDetails).toString();
            AppUtils.loadImage(activity, imagePath, imageView);
        }
        // Visibility is set both ways on every bind because recycled holders keep the previous
        // row's state.
        imageView.setVisibility(isImage ? View.VISIBLE : View.GONE);
        detailsView.setText(StringUtils.nonBlankOrDefault(hireItem.jobDetails));
        detailsView.setVisibility(!isImage ? View.VISIBLE : View.GONE);
        // Padding is cleared and icon and label are shrunk so the star and its count fit the row.
        favoriteCell.contentLayout.setPadding(0, 0, 0, 0);
        favoriteCell.setIconSize(14);
        favoriteCell.setLabelSize(11);
        int collectNum = hireItem.collectNum;
        // A count of zero shows a string resource instead of 0; any other count is printed as a
        // number.
        favoriteCell.setLabelText(collectNum == 0 ? AppUpdater.getContext().getString(2131952020) : String.valueOf(collectNum));
        favoriteCell.setContentGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        favoriteCell.setImageResource(hireItem.collState == 1 ? R.drawable.star_on_mini : R.drawable.star_off_mini);
        publishDateView.setText(hireItem.addTime);
        titleView.setText(StringUtils.firstTenChars(hireItem.jobName));
        phoneView.setText(hireItem.getPhoneString());
        // Listeners are recreated per bind so each one captures the item currently shown in this
        // holder.
        phoneView.setOnClickListener(new PhoneCallListener(this, hireItem));
        favoriteCell.setOnClickListener(new CollectClickListener(this, hireItem, favoriteCell));
        imageView.setOnClickListener(new ShareClickListener(this, hireItem));
    }
}
