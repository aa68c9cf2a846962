/*
 * Shows each NiceSpinnerItem as a single line. convertItem fills only the first text view, with
 * item.getString() at size 17, and leaves the other five unchanged.
 */
package com.ixbezo.washsystem.adapter;

import android.widget.TextView;

import java.util.List;

import spinner.NiceSpinnerItem;

public class BaseObjectListAdapter extends BaseRawObjectListAdapter<NiceSpinnerItem> {
    // Not meant to be called: always fails.
    public BaseObjectListAdapter() {
        throw null;
    }

    public BaseObjectListAdapter(List<NiceSpinnerItem> t) {
        super(t);
    }

    @Override
    public final void convertItem(NiceSpinnerItem item, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, TextView t6) {
        t1.setText(item.getString());
        t1.setTextSize(17);
    }
}
