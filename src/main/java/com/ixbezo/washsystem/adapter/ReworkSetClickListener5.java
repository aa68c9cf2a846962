/*
 * Forwards a click on a rework set row to the adapter's editListener, passing both the set and the
 * clicked view so the receiver can tell which sub-view was pressed. The click is ignored when no
 * listener is set.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

public final class ReworkSetClickListener5 implements View.OnClickListener {
    public final ReworkSetAdapter adapter;
    public final ReworkSet reworkSet;

    public ReworkSetClickListener5(ReworkSetAdapter adapter, ReworkSet reworkSet) {
        this.adapter = adapter;
        this.reworkSet = reworkSet;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one assigned after binding still receives clicks.
        MultiTypeItemSubClick click = adapter.editListener;
        if (click != null) {
            click.subViewClickClick(reworkSet, v);
        }
    }
}
