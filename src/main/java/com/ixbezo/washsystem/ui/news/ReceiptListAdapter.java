/*
 * Binds each FactoryModel to a FactoryView card for a RecyclerView list. onCreateDefViewHolder
 * builds every card in code at full width, and convert fills the card's title and subtitle, loads
 * or hides its picture, and attaches an image click listener bound to the current item.
 */
package com.ixbezo.washsystem.ui.news;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.FactoryModel;
import com.ixbezo.washsystem.view.FactoryImageClickListener;
import com.ixbezo.washsystem.view.FactoryView;

import app.crypto.CipherUtil;

import java.util.List;

/** FactoryPage's factory list: one FactoryView card per factory (picture, name, area). */
public final class ReceiptListAdapter extends BaseQuickAdapter<FactoryModel, BaseViewHolder> {
    public final FactoryPage page;

    public ReceiptListAdapter(FactoryPage page, List list) {
        super(R.layout.view_factory, list);
        this.page = page;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The card is built directly, so the layout id given to the super constructor does not
        // produce this row's view.
        FactoryView view = new FactoryView(parent.getContext(), null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder helper, FactoryModel item) {
        FactoryView view = (FactoryView) helper.itemView;
        view.titleView.setText(item.fName);
        view.subtitleView.setText(item.area);
        // Visibility is set on every bind, so a recycled card that showed a picture before hides
        // it for an item whose fPic is null or empty.
        boolean hasPicture = !TextUtils.isEmpty(item.fPic);
        view.imageView.setVisibility(hasPicture ? View.VISIBLE : View.GONE);
        if (hasPicture) {
            // The picture URL is the legacy base URL, then a decoded segment, then fPic as a
            // relative path.
            Glide.with(view.getContext()).load(Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + item.fPic).into(view.imageView);
        }
        // The listener is replaced on every bind so that a recycled card acts on the item it shows
        // now.
        view.imageView.setOnClickListener(new FactoryImageClickListener(view, item));
    }
}
