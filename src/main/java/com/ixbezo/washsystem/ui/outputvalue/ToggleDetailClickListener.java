/*
 * Toggles a row's detail view: each click flips the model's isShow flag and shows or hides child 0
 * of the detail frame to match, so the state carries over to later binds.
 */
package com.ixbezo.washsystem.ui.outputvalue;

import android.view.View;
import android.widget.FrameLayout;

import com.ixbezo.washsystem.entity.DeliveryOutputModel;

public final class ToggleDetailClickListener implements View.OnClickListener {
    public final DeliveryOutputModel model;
    public final FrameLayout detailLayout;

    public ToggleDetailClickListener(DeliveryOutputModel model, FrameLayout detailLayout) {
        this.model = model;
        this.detailLayout = detailLayout;
    }

    @Override
    public final void onClick(View view) {
        DeliveryOutputModel model = this.model;
        model.isShow = !model.isShow;
        // Relies on the frame already holding its child, which bindExtraLayout adds before it
        // attaches this listener.
        this.detailLayout.getChildAt(0).setVisibility(model.isShow ? View.VISIBLE : View.GONE);
    }
}
