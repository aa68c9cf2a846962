/*
 * Sends an operate tap on a ReworkQueryListAdapter row to the adapter's MultiTypeItemClick
 * callback with that row's ReworkSet.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemClick;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

public final class ReworkQueryOperateClick implements View.OnClickListener {
    public final ReworkQueryListAdapter adapter;
    public final ReworkSet item;

    public ReworkQueryOperateClick(ReworkQueryListAdapter adapter, ReworkSet item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The callback is looked up on each tap; when it is null the tap has no effect.
        MultiTypeItemClick cb = adapter.callback;
        if (cb != null) {
            cb.operateClick(item);
        }
    }
}
