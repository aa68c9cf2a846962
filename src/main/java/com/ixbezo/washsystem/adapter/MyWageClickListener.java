package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.Tablizable;

/**
 * Click listener that passes a Tablizable item to the callback of MyWageGroupAdapter.
 */
public final class MyWageClickListener implements View.OnClickListener {
    public final MyWageGroupAdapter adapter;
    public final Tablizable item;

    public MyWageClickListener(MyWageGroupAdapter adapter, Tablizable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The callback is read at click time, and while it is null the click does nothing.
        com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick listener = adapter.callback;
        if (listener != null) {
            listener.click(item);
        }
    }
}
