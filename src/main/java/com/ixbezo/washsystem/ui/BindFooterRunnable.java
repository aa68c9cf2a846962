/*
 * Deferred task that inflates a footer layout, sizes it to full width and to the height from
 * DeviceInfo2.getPreferredHeight(), appends it to the adapter as a footer and then attaches that
 * adapter to the RecyclerView.
 */
package com.ixbezo.washsystem.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.base.BaseNumberInputAdapter;

import app.util3.DeviceInfo2;

public final class BindFooterRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final BaseNumberInputAdapter adapter;

    public BindFooterRunnable(RecyclerView recyclerView, BaseNumberInputAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        View footerView = LayoutInflater.from(this.recyclerView.getContext()).inflate(2131559184, (ViewGroup)null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo2.getPreferredHeight()));
        // The footer is added before setAdapter, so the RecyclerView receives an adapter that
        // already holds the footer.
        this.adapter.addFooterView(footerView);
        this.recyclerView.setAdapter(this.adapter);
    }
}
