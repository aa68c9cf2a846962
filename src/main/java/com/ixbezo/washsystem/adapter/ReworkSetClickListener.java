/*
 * Forwards a tap on one ReworkSet row to the adapter's expandListener. The listener is read at
 * click time, so one set after binding is still used, and the click is ignored while none is set.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

public final class ReworkSetClickListener implements View.OnClickListener {
    public final ReworkSetAdapter adapter;
    public final ReworkSet reworkSet;

    public ReworkSetClickListener(ReworkSetAdapter adapter, ReworkSet reworkSet) {
        this.adapter = adapter;
        this.reworkSet = reworkSet;
    }

    @Override
    public final void onClick(View v) {
        MultiTypeItemSubClick listener = adapter.expandListener;
        if (listener != null) {
            ReworkSet reworkSet = this.reworkSet;
            listener.click(reworkSet);
        }
    }
}
