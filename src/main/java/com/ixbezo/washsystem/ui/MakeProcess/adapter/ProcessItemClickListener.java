package com.ixbezo.washsystem.ui.MakeProcess.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.Tablizable;

// A tap on a pending process row: hands the row to the adapter's click listener.
public final class ProcessItemClickListener implements View.OnClickListener {
    public final PrintProcessAdapter adapter;
    public final Tablizable item;

    public ProcessItemClickListener(PrintProcessAdapter adapter, Tablizable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.subViewClickClick(item, v);
        }
    }
}
