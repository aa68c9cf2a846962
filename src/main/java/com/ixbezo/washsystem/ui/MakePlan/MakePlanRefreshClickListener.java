/*
 * Click handler that forwards the click to the fragment held in PlanFooterData by calling its
 * nSumTitleClick.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import android.view.View;

public final class MakePlanRefreshClickListener implements View.OnClickListener {
    public final PlanFooterData data;

    public MakePlanRefreshClickListener(PlanFooterData data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        data.fragment.nSumTitleClick();
    }
}
