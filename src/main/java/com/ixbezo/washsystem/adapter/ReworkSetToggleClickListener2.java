/*
 * Flips a ReworkSet's expand state on click and mirrors it in the UI: a down arrow and visible
 * content when on, a right arrow and hidden content when off. The state is read back from the
 * ReworkSet after toggleState, so the icon and the content both match the stored value.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

public final class ReworkSetToggleClickListener2 implements View.OnClickListener {
    public final ReworkSet rework;
    public final ImageView toggleIcon;
    public final LinearLayout toggleContent;

    public ReworkSetToggleClickListener2(ReworkSet rework, ImageView toggleIcon, LinearLayout toggleContent) {
        this.rework = rework;
        this.toggleIcon = toggleIcon;
        this.toggleContent = toggleContent;
    }

    @Override
    public final void onClick(View vi) {
        rework.toggleState();
        toggleIcon.setImageResource(rework.getToggleState() ? R.drawable.arrow_down_24 : R.drawable.arrow_right_24);
        toggleContent.setVisibility(rework.getToggleState() ? View.VISIBLE : View.GONE);
    }
}
