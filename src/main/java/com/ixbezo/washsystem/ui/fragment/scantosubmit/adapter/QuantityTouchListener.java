/*
 * Touch listener on a row's quantity input. On a touch, a selectable row that is not yet selected
 * gets its entity flag set. Its check icon, title, input and value views are then restyled through
 * ScanToAdapter.updateItemStyle. Finally the adapter's selection listener is told, if one is set.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;

/** Touching the quantity field selects the row (as adapter/PublicSubmitSelectTouchListener does); the touch is not consumed. */
public final class QuantityTouchListener implements View.OnTouchListener {
    public final ScanToAdapter adapter;
    public final boolean selectable;
    public final ProcessDetailAllEntity entity;
    public final ImageView checkIcon;
    public final TextView titleView;
    public final EditText inputView;
    public final TextView valueView;

    public QuantityTouchListener(ScanToAdapter adapter, boolean selectable, ProcessDetailAllEntity entity, ImageView checkIcon, TextView titleView, EditText inputView, TextView valueView) {
        this.adapter = adapter;
        this.selectable = selectable;
        this.entity = entity;
        this.checkIcon = checkIcon;
        this.titleView = titleView;
        this.inputView = inputView;
        this.valueView = valueView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A row that is already selected, or cannot be selected, is left as it is. Repeated
        // touches therefore neither restyle it nor notify the listener again.
        if (selectable && !entity.isSelected()) {
            entity.setSelected(true);
            ScanToAdapter.updateItemStyle(entity, checkIcon, titleView, inputView, valueView, selectable);
            if (adapter.selectionListener != null) {
                adapter.selectionListener.onSelectionChanged();
            }
        }
        // Returning false lets the input view run its own touch handling after the selection.
        return false;
    }
}
