package com.ixbezo.washsystem.ui.home.phone.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.newhome.NewManagerHomePickWrapper;

/** A tap on one of the pick header's texts selects that index (its tag) and rebinds the list. */
public final class PickClickListener implements View.OnClickListener {
    public final ManagerHomeAdapter adapter;
    public final NewManagerHomePickWrapper wrapper;

    public PickClickListener(ManagerHomeAdapter adapter, NewManagerHomePickWrapper wrapper) {
        this.adapter = adapter;
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            wrapper.setSelectedIndex((Integer) tag, adapter.getData());
            adapter.notifyDataSetChanged();
        }
    }
}
