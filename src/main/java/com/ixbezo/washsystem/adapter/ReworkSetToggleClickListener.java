/*
 * Expands or collapses a rework set's sub-list. Each click flips the set's toggle state, then
 * shows the container when the new state is true and sets it to GONE otherwise.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

/**
 * 展开/收起子列表的点击监听器。
 */
public final class ReworkSetToggleClickListener implements View.OnClickListener {
    public final ReworkSet reworkSet;
    public final LinearLayout container;

    public ReworkSetToggleClickListener(ReworkSet reworkSet, LinearLayout container) {
        this.reworkSet = reworkSet;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        // The state is flipped first, so the visibility follows the state after the click and the
        // model and view stay in step.
        reworkSet.toggleState();
        int visibility = reworkSet.getToggleState() ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
    }
}
