/*
 * Click handler that flips a ReworkSet's toggle state, then shows rowLayout when the new state is
 * true and sets it GONE when false. The toggle must come first because visibility is read from the
 * updated state.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

public final class ExpandClickListener implements View.OnClickListener {
    public final ReworkSet reworkSet;
    public final LinearLayout rowLayout;

    public ExpandClickListener(ReworkSet reworkSet, LinearLayout rowLayout) {
        this.reworkSet = reworkSet;
        this.rowLayout = rowLayout;
    }

    @Override
    public final void onClick(View view) {
        reworkSet.toggleState();
        rowLayout.setVisibility(reworkSet.getToggleState() ? View.VISIBLE : View.GONE);
    }
}
