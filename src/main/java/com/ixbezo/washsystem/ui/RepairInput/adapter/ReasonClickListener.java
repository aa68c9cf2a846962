/*
 * Forwards a tap on a row's reason field to the adapter's Callback. It passes the bound item
 * together with the reason TextView captured when the row was bound.
 */
package com.ixbezo.washsystem.ui.RepairInput.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.ChangeColorInputItem;

public final class ReasonClickListener implements View.OnClickListener {
    public final RepairInputAdapter adapter;
    public final ChangeColorInputItem item;
    public final TextView textView;

    public ReasonClickListener(RepairInputAdapter adapter,
                               ChangeColorInputItem item, TextView textView) {
        this.adapter = adapter;
        this.item = item;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // Read on each click, so a callback assigned after the row was bound is still used; when
        // it is null the tap is ignored.
        Object listener = adapter.listener;
        if (listener != null) {
            TextView textView = this.textView;
            RepairInputAdapter.Callback callback = (RepairInputAdapter.Callback) listener;
            callback.onReasonClick(item, textView);
        }
    }
}
