/*
 * Bridges selection changes from the make-process adapter to a full redraw: each change calls
 * notifyDataSetChanged on the adapter held by the given input screen.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.ixbezo.washsystem.adapter.MakeProcessAdapter;

public final class AdapterChangeListener implements MakeProcessAdapter.SelectionListener {
    public final MakeProcessInDriverInput input;

    public AdapterChangeListener(MakeProcessInDriverInput input) {
        this.input = input;
    }

    @Override
    public final void onSelectionChanged() {
        input.adapter.notifyDataSetChanged();
    }
}
