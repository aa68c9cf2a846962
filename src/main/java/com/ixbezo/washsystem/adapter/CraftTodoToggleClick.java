/*
 * Flips a CraftTodoItemData's toggle state and shows or hides its content layout to match, with no
 * adapter refresh.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.ixbezo.washsystem.entity.CraftTodoItemData;

public final class CraftTodoToggleClick implements View.OnClickListener {
    public final CraftTodoItemData item;
    public final LinearLayout content;

    public CraftTodoToggleClick(CraftTodoItemData item, LinearLayout content) {
        this.item = item;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        item.toggleState();
        // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        int vis = item.getToggleState() ? View.VISIBLE : View.GONE;
        content.setVisibility(vis);
    }
}
