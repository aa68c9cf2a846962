/*
 * Inflates the footer button block, gives it full width and the device's preferred height, and
 * adds it to the adapter. Only then does it set the adapter on the RecyclerView.
 */
package com.ixbezo.washsystem.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.base.BaseNumberInputAdapter;

import app.util3.DeviceInfo2;

public final class FooterAttachRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final BaseNumberInputAdapter adapter;

    public FooterAttachRunnable(RecyclerView recyclerView, BaseNumberInputAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // With a null parent no layout params come from the XML, so they are set explicitly on the
        // next line.
        View footer = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_footer_button_block, null);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
        footer.setLayoutParams(new ViewGroup.LayoutParams(-1, DeviceInfo2.getPreferredHeight()));
        adapter.addFooterView(footer);
        recyclerView.setAdapter(adapter);
    }
}
