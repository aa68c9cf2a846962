/*
 * Runnable that attaches a ReDanSearchAdapter to a RecyclerView only when it runs. This lets the
 * attachment be passed to post or postDelayed and happen later on the UI thread.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 为 RecyclerView 设置适配器的 Runnable
 */
public final class SetAdapterRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final ReDanSearchAdapter adapter;

    public SetAdapterRunnable(final RecyclerView recyclerView, final ReDanSearchAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        recyclerView.setAdapter(adapter);
    }
}
