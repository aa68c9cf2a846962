/*
 * Runnable that inflates a text footer, sizes it to full width and DeviceInfo2's preferred height,
 * adds it to the CraftGridAdapter, then attaches that adapter to the RecyclerView.
 */
package com.ixbezo.washsystem.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.DeviceInfo2;
import com.ixbezo.washsystem.R;

public final class FooterAddRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final CraftGridAdapter adapter;
    public FooterAddRunnable(RecyclerView recyclerView, CraftGridAdapter adapter) {
        this.recyclerView = recyclerView;this.adapter = adapter;
    }

    @Override
    public void run() {
        View footerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_textview, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(-1, DeviceInfo2.getPreferredHeight()));
        adapter.addFooterView(footerView);
        // The footer is added before setAdapter, so the list is first laid out with the footer
        // already in place.
        recyclerView.setAdapter(adapter);
    }
}
