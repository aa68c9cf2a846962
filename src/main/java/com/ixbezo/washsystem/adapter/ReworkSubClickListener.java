/*
 * Passes a tap on a rework row to the adapter's multiTypeItemSubClick with the ReworkSet captured
 * at construction. The callback is read at click time, and a null callback makes the tap do
 * nothing.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

public final class ReworkSubClickListener implements View.OnClickListener {

    public final ReworkSetListAdapterRaw adapter;
    public final ReworkSet item;

    public ReworkSubClickListener(ReworkSetListAdapterRaw adapter2, ReworkSet reworkSet) {
        this.adapter = adapter2;
        this.item = reworkSet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MultiTypeItemSubClick multiTypeItemSubClick = this.adapter.multiTypeItemSubClick;
        if (multiTypeItemSubClick != null) {
            multiTypeItemSubClick.click(this.item);
        }
    }
}
