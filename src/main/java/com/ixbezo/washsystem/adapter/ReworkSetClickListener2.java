/*
 * Click handler that forwards its ReworkSet to the adapter's primaryListener. The listener is read
 * at click time, and nothing happens when it is null.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

public final class ReworkSetClickListener2 implements View.OnClickListener {
    public final ReworkSet reworkSet;
    public final ReworkSetAdapter adapter;

    public ReworkSetClickListener2(ReworkSetAdapter adapter, ReworkSet reworkSet) {
        this.adapter = adapter;
        this.reworkSet = reworkSet;
    }

    @Override
    public final void onClick(View v) {
        MultiTypeItemSubClick listener = adapter.primaryListener;
        if (listener != null) {
            listener.click(reworkSet);
        }
    }
}
