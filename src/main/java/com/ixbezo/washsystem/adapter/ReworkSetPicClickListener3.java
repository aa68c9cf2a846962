/*
 * Forwards a picture click to the adapter's itemClickListener, passing the bound ReworkSet. The
 * field is read at click time, so a listener set later still receives the click, and a null
 * listener means the click is ignored.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkItemClickListener;

/**
 * 图片点击监听器。
 */
public final class ReworkSetPicClickListener3 implements View.OnClickListener {
    public final ReworkSetListAdapterRaw adapter;
    public final ReworkSet reworkSet;

    public ReworkSetPicClickListener3(ReworkSetListAdapterRaw adapter, ReworkSet reworkSet) {
        this.adapter = adapter;
        this.reworkSet = reworkSet;
    }

    @Override
    public final void onClick(View view) {
        ReworkItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            listener.picClick(reworkSet);
        }
    }
}
