/*
 * Binds one sent-stock row into the two-cell layout, with SendTime in the first cell and RealSend
 * in the second.
 */
package com.ixbezo.washsystem.ui.StocksPreview;

import app.util3.DrawableUtils;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseWrapTextItemAdapter;
import com.ixbezo.washsystem.entity.stockspreview.StocksPreviewSend;

import java.util.ArrayList;

public final class SendAdapter extends BaseWrapTextItemAdapter {
    public SendAdapter(int layoutResId, ArrayList mData) {
        super(layoutResId, mData);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        StocksPreviewSend model = (StocksPreviewSend) item;
        TextView col1 = helper.getView(R.id.tv1);
        TextView col2 = helper.getView(R.id.tv2);
        col1.setText(model.SendTime);
        // String concatenation keeps setText on its CharSequence overload rather than the
        // resource-id one.
        col2.setText(model.RealSend + "");
        // Backgrounds are reapplied on each bind because recycled cells keep whatever was set
        // before.
        col1.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        col2.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
    }
}
