/*
 * Expands or collapses one ReworkSet's detail layout by flipping its toggle state and setting
 * visibility directly on the bound view.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

public final class ReworkSetToggleClick implements View.OnClickListener {
    public final ReworkSet item;
    public final LinearLayout content;

    public ReworkSetToggleClick(ReworkSet item, LinearLayout content) {
        this.item = item;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        item.toggleState();
        // State is read after the flip: true shows the layout, false hides it with GONE.
        int vis = item.getToggleState() ? View.VISIBLE : View.GONE;
        content.setVisibility(vis);
    }
}
