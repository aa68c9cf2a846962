/*
 * Forwards a click on a rework set's operate button to the list adapter's multiTypeItemClick
 * listener, passing that ReworkSet. The listener is read at click time, so one set after binding
 * still receives the click. While the listener is null, the click does nothing.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.ui.ReworkSet.ItemClickListener;

/**
 * 操作按钮点击监听器。
 */
public final class ReworkSetOperateClickListener implements View.OnClickListener {
    public final ReworkSetListAdapterRaw listAdapter;
    public final ReworkSet reworkSet;

    public ReworkSetOperateClickListener(ReworkSetListAdapterRaw listAdapter, ReworkSet reworkSet) {
        this.listAdapter = listAdapter;
        this.reworkSet = reworkSet;
    }

    @Override
    public final void onClick(View view) {
        ItemClickListener listener = listAdapter.multiTypeItemClick;
        if (listener != null) {
            listener.operateClick(reworkSet);
        }
    }
}
