/*
 * Forwards a picture tap on one ReworkOverAdapter row to the same listener field used for operate
 * taps, calling picClick instead of operateClick.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemClick;

/**
 * 图片点击：回调 fragmentListener.picClick(item)。
 */
public final class ReworkOverPicClick implements View.OnClickListener {
    public final ReworkOverAdapter adapter;
    public final Tablizable item;

    public ReworkOverPicClick(ReworkOverAdapter adapter, Tablizable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // No listener set means the tap is ignored.
        MultiTypeItemClick fl = adapter.listener;
        if (fl != null) {
            fl.picClick(item);
        }
    }
}
