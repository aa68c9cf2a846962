package com.ixbezo.washsystem.ui.fragment.DepStaff;

import ui.listener.SelectableText;

import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

public final class ListItemValueSetter implements BrickLinearLayout.ValueListener {
    public final ArrayList items;
    public final int index;

    public ListItemValueSetter(int index, ArrayList items) {
        this.items = items;
        this.index = index;
    }

    @Override
    public final void onChanged(Object value) {
        ((SelectableText) this.items.get(this.index)).text = (String) value;
    }


    @Override
    public final void onCleared() {
        ((SelectableText) this.items.get(this.index)).text = "";
    }
}
