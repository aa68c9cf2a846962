/*
 * Forwards an operate tap on one ReworkOverAdapter row to the adapter's MultiTypeItemClick
 * listener, passing the row's Tablizable item.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemClick;

/**
 * 操作按钮：回调 fragmentListener.operateClick(item)。
 */
public final class ReworkOverOperateClick implements View.OnClickListener {
    public final ReworkOverAdapter adapter;
    public final Tablizable item;

    public ReworkOverOperateClick(ReworkOverAdapter adapter, Tablizable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Read per click; a null listener turns the tap into a no-op.
        MultiTypeItemClick fl = adapter.listener;
        if (fl != null) {
            fl.operateClick(item);
        }
    }
}
