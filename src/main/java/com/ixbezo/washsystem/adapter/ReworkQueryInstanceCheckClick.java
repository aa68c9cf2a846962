/*
 * Holds a ReworkQueryListAdapter and one ReworkSet row; its click handler reads the adapter's
 * callback field and returns without changing the item, the adapter or any view.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

public final class ReworkQueryInstanceCheckClick implements View.OnClickListener {
    public final ReworkQueryListAdapter adapter;
    public final ReworkSet item;

    public ReworkQueryInstanceCheckClick(ReworkQueryListAdapter adapter, ReworkSet item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback != null) {
            boolean isReworkSet = item instanceof ReworkSet;
        }
    }
}
