/*
 * Forwards a tap on a rework set's picture to the adapter's multiTypeItemClick callback, with the
 * ReworkSet bound when this listener was created.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.ui.ReworkSet.ItemClickListener;

public final class ReworkSetPicClickListener2 implements View.OnClickListener {
    public final ReworkSetListAdapterRaw adapter;
    public final ReworkSet reworkSet;

    public ReworkSetPicClickListener2(ReworkSetListAdapterRaw adapter, ReworkSet reworkSet) {
        this.adapter = adapter;
        this.reworkSet = reworkSet;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a callback set after binding is still used; with none set, the
        // tap is ignored.
        ItemClickListener callback = adapter.multiTypeItemClick;
        if (callback != null) {
            callback.picClick(reworkSet);
        }
    }
}
