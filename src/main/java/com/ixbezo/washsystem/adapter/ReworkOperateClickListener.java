/*
 * Passes a tap on a rework row's operate control to the adapter's itemClickListener, together with
 * the ReworkSet captured at construction. The listener is read at click time, and a null listener
 * makes the tap do nothing.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkItemClickListener;

public final class ReworkOperateClickListener implements View.OnClickListener {

    public final ReworkSetListAdapterRaw adapter;
    public final ReworkSet item;

    public ReworkOperateClickListener(ReworkSetListAdapterRaw adapter2, ReworkSet reworkSet) {
        this.adapter = adapter2;
        this.item = reworkSet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReworkItemClickListener reworkItemClickListener = this.adapter.itemClickListener;
        if (reworkItemClickListener != null) {
            reworkItemClickListener.operateClick(this.item);
        }
    }
}
