/*
 * Relays a click on a dynamic-tack row's reply count to the list adapter's listener as
 * onCountClick with that record. The listener is read at click time, and nothing happens while it
 * is null.
 */
package com.ixbezo.washsystem.adapter.dynamictack;

import android.view.View;

import com.ixbezo.washsystem.entity.dynamictack.DynamicTack;

public final class DynamicTackCountClickListener implements View.OnClickListener {
    public final DynamicaTackListAdapter adapter;
    public final DynamicTack tack;

    public DynamicTackCountClickListener(DynamicaTackListAdapter adapter, DynamicTack tack) {
        this.adapter = adapter;
        this.tack = tack;
    }

    @Override
    public final void onClick(View v) {
        DynamicaTackListAdapter.DynamicTackListener listener = adapter.listener;
        if (listener != null) {
            listener.onCountClick(tack);
        }
    }
}
