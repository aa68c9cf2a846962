/*
 * Toggles the item's isShow flag and shows or hides the container's first child to match. The item
 * must be an EveryDaySendItem, and the container must have at least one child.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.ixbezo.washsystem.entity.everydaysend.EveryDaySendItem;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public final class VisibilityToggleListener implements View.OnClickListener {

    public final Tablizable item;
    public final FrameLayout container;

    public VisibilityToggleListener(Tablizable tablizable, FrameLayout frameLayout) {
        this.item = tablizable;
        this.container = frameLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((EveryDaySendItem) this.item).isShow = !((EveryDaySendItem) this.item).isShow;
        // Visibility follows the flag just flipped: true shows the child, false sets it GONE.
        this.container.getChildAt(0).setVisibility(((EveryDaySendItem) this.item).isShow ? View.VISIBLE : View.GONE);
    }
}
