/*
 * Flips the isShow flag stored on a SettlementOnlyEntity and shows or hides the first child of the
 * given frame to match. Because the flag lives on the entity, each click alternates from the
 * entity's current value.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import com.ixbezo.washsystem.entity.SettlementOnlyEntity;

public final class SettlementToggleClickListener implements View.OnClickListener {

    public final SettlementOnlyEntity entity;
    public final FrameLayout llChildFaterView;

    public SettlementToggleClickListener(SettlementOnlyEntity entity, FrameLayout llChildFaterView) {
        this.entity = entity;
        this.llChildFaterView = llChildFaterView;
    }

    @Override
    public void onClick(View v) {
        entity.isShow = !entity.isShow;
        llChildFaterView.getChildAt(0).setVisibility(entity.isShow ? View.VISIBLE : View.GONE);
    }
}
