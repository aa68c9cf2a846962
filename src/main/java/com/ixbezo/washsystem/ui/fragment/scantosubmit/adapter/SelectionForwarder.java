/*
 * Passes changes in the quantity field's emptiness, reported by QuantityTextWatcher, to the owning
 * adapter's selection listener so the page can recompute its buttons. The isEmpty value itself is
 * not passed on.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit.adapter;

import ui.listener.QuantityTextWatcher;

import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;

/**
 * 数量输入变化时通知选择监听。
 */
public final class SelectionForwarder implements QuantityTextWatcher.EmptyChangeListener {

    public final ScanToAdapter adapter;

    public SelectionForwarder(ScanToAdapter adapter, ProcessDetailAllEntity item) {
        this.adapter = adapter;
    }

    @Override
    public final void onEmptyChanged(boolean isEmpty) {
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged();
        }
    }
}
