/*
 * Deferred step that puts the tag adapter on the craft dialog's list and adds a touch listener
 * routing selection changes to TagItemClickListener.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import ui.listener.ListSelectClickListener;

public final class RecyclerAdapterAttachRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final MultiModeTagAdapter adapter;

    public RecyclerAdapterAttachRunnable(RecyclerView recyclerView, MultiModeTagAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        MultiModeTagAdapter adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        // Each run adds a further touch listener; the dialogs post it once per list.
        recyclerView.addOnItemTouchListener(new ListSelectClickListener<IdTagEntity>(new TagItemClickListener()));
    }
}
