/*
 * Toggles one CraftOverTaskListModel's open state and updates its icon and content panel directly
 * on the bound views, without notifying any adapter.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixbezo.washsystem.entity.craftover.CraftOverTaskListModel;

public final class CraftOverToggleClick implements View.OnClickListener {
    public final CraftOverTaskListModel item;
    public final android.widget.ImageView toggleIcon;
    public final android.widget.LinearLayout content;

    public CraftOverToggleClick(CraftOverTaskListModel item, android.widget.ImageView toggleIcon, android.widget.LinearLayout content) {
        this.item = item;
        this.toggleIcon = toggleIcon;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        item.toggleState();
        // State is read after toggleState, so both views reflect the new value: true picks the
        // first drawable and shows the content, false the second and sets it GONE.
        int resId = item.getToggleState() ? 2131231122 : 2131231121;
        toggleIcon.setImageResource(resId);
        int vis = item.getToggleState() ? View.VISIBLE : View.GONE;
        content.setVisibility(vis);
    }
}
