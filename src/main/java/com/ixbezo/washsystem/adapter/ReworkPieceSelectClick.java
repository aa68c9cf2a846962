/*
 * Toggles selection on one rework piece, swaps its icon between two drawables, then reports the
 * row to the adapter's fragmentListener.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemClick;

public final class ReworkPieceSelectClick implements View.OnClickListener {
    public final ReworkPieceAdapter adapter;
    public final BaseSeletable item;
    public final ImageView icon;
    public final Tablizable listener;

    public ReworkPieceSelectClick(ReworkPieceAdapter adapter, BaseSeletable item, ImageView icon, Tablizable listener) {
        this.adapter = adapter;
        this.item = item;
        this.icon = icon;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        item.setSelected(!item.isSelected());
        // The icon follows the new state: selected picks the first drawable, unselected the
        // second.
        int resId = item.isSelected() ? 2131230914 : 2131230913;
        icon.setImageResource(resId);
        MultiTypeItemClick fl = adapter.fragmentListener;
        if (fl != null) {
            // The Tablizable row, not the BaseSeletable item, is passed on, and only after flag
            // and icon have changed, so the listener sees the new state.
            fl.operateClick(listener);
        }
    }
}
