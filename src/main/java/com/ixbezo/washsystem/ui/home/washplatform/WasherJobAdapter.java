/*
 * Binds each HireItem in the washer job list to a row built from one fixed layout. convert chooses
 * between an image display and a text display. It fills the collect cell's count and icon from
 * collectNum and collState, and shows the time, a shortened title and the phone text. Each row
 * gets three click handlers: dialing the phone, toggling the collection through the server, and
 * sharing from the image. Each handler receives this adapter so it can reach the page or its
 * context.
 */
package com.ixbezo.washsystem.ui.home.washplatform;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.crypto.CipherUtil;
import app.util2.AppUtils;
import app.util2.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.view.CellImageTextHorizontal;

import java.util.ArrayList;

public final class WasherJobAdapter extends BaseQuickAdapter {
    public final WasherHomePage page;

    public WasherJobAdapter(WasherHomePage page, ArrayList list) {
        super(2131558679, list);
        this.page = page;
    }

    /**
     * Static accessor that lets listeners such as ShareJobListener read the base adapter's
     * mContext.
     */
    public static Context contextOf(WasherJobAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        HireItem item = (HireItem) o;
        TextView title = helper.getView(R.id.title);
        CellImageTextHorizontal seeCell = helper.getView(R.id.seeLayout);
        CellImageTextHorizontal collectionCell = helper.getView(R.id.collectionLayout);
        TextView time = helper.getView(R.id.time);
        TextView tvContent = helper.getView(R.id.tvContent);
        TextView phone = helper.getView(R.id.phone);
        ImageView ivImage = helper.getView(R.id.ivImage);
        // Image items get a URL built from jobDetails and their text view hidden. Other items hide
        // the image and show jobDetails as text.
        boolean isImage = item.isImage();
        if (isImage) {
            Context ctx = page.getcontext();
            StringBuilder sb = new StringBuilder();
            androidx.appcompat.graphics.drawable.a_2.k(new byte[]{}, sb);
            sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            sb.append(item.jobDetails);
            String url = sb.toString();

            AppUtils.loadImage(ctx, url, ivImage);
        }
        ivImage.setVisibility(isImage ? View.VISIBLE : View.GONE);
        // The text is set even for image items, where the text view is then hidden.
        String contentStr = StringUtils.nonBlankOrDefault(item.jobDetails);
        tvContent.setText(contentStr);
        tvContent.setVisibility(isImage ? View.GONE : View.VISIBLE);
        // Padding, icon size 14, label size 11 and gravity are reapplied on every bind, because
        // recycled rows may carry state from an earlier item.
        collectionCell.contentLayout.setPadding(0, 0, 0, 0);
        collectionCell.setIconSize(15 - 1);
        collectionCell.setLabelSize(9 + 2);
        // A zero count shows a string resource here, while CollectClickListener shows an empty
        // label in the same case until the row is bound again.
        collectionCell.setLabelText(item.collectNum == 0 ? ContextKeeper.getContext().getString(2131952020) : String.valueOf(item.collectNum));
        collectionCell.setContentGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        collectionCell.setImageResource(item.collState == 1 ? 2131231459 : 2131231458);
        time.setText(item.addTime);
        title.setText(StringUtils.firstTenChars(item.jobName));
        phone.setText(item.getPhoneString());
        // New listeners are created on each bind, so every listener holds the item the row
        // currently shows.
        phone.setOnClickListener(new DialPhoneListener(this, item));
        collectionCell.setOnClickListener(new CollectClickListener(this, item, collectionCell));
        ivImage.setOnClickListener(new ShareJobListener(this, item));
    }
}
