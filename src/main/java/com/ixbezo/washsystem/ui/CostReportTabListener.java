/*
 * Switches the CostReportDetail recycler view between two adapters when a tab is selected: tab 0
 * gets mainAdapter and every other position gets secondaryAdapter. The adapter that is now
 * attached is then asked to redraw. Reselecting a tab does nothing.
 */
package com.ixbezo.washsystem.ui;

import com.flyco.tablayout.listener.OnTabSelectListener;

public final class CostReportTabListener implements OnTabSelectListener {
    public final CostReportDetail detailPage;

    public CostReportTabListener(CostReportDetail detailPage) {
        this.detailPage = detailPage;
    }

    @Override
    public final void onTabSelect(int position) {
        if (position == 0) {
            this.detailPage.recyclerView.setAdapter(this.detailPage.mainAdapter);
        } else {
            this.detailPage.recyclerView.setAdapter(this.detailPage.secondaryAdapter);
        }

        this.detailPage.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onTabReselect(int position) {
    }
}
