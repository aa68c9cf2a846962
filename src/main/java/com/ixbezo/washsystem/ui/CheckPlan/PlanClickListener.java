/*
 * Forwards a tap to nSumTitleClick on the fragment held by the given PlanOwnerRef.
 */
package com.ixbezo.washsystem.ui.CheckPlan;

import android.view.View;

public final class PlanClickListener implements View.OnClickListener {

    public final PlanOwnerRef owner;

    public PlanClickListener(PlanOwnerRef owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

         owner.owner.nSumTitleClick();
    }
}
