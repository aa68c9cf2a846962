/*
 * Binds one received-stock row into the shared two-cell layout: the receive date goes in the first
 * cell and the quantity in the second.
 */
package com.ixbezo.washsystem.ui.StocksPreview;

import app.util3.DrawableUtils;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseWrapTextItemAdapter;
import com.ixbezo.washsystem.entity.stockspreview.StocksPreviewReceive;

import java.util.ArrayList;

public final class ReceiveAdapter2 extends BaseWrapTextItemAdapter {
    public ReceiveAdapter2(int layoutResId, ArrayList list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        StocksPreviewReceive model = (StocksPreviewReceive) item;
        TextView col1 = helper.getView(R.id.tv1);
        TextView col2 = helper.getView(R.id.tv2);
        col1.setText(model.receivDate);
        // Appending an empty string makes the quantity a CharSequence, so setText does not treat a
        // number as a resource id.
        col2.setText(model.quantity + "");
        // Each bind sets a fresh default background, since cells are reused across rows.
        col1.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        col2.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
    }
}
