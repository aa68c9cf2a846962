/*
 * Forwards a click on a rework's view to the ReworkSubmitAdapter's listener as subViewClickClick
 * with the rework and the clicked view. The listener is read at click time, so one set after
 * binding still receives the click; a null listener drops it.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

public final class ReworkSubmitClickListener implements View.OnClickListener {
    public final ReworkSubmitAdapter adapter;
    public final ReworkSet rework;

    public ReworkSubmitClickListener(ReworkSubmitAdapter adapter, ReworkSet rework) {
        this.adapter = adapter;
        this.rework = rework;
    }

    @Override
    public final void onClick(View v) {
        MultiTypeItemSubClick subClick =  this.adapter.listener;
        if (subClick != null) {
            subClick.subViewClickClick(this.rework, v);
        }
    }
}
