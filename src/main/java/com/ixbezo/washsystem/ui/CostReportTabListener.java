package com.ixbezo.washsystem.ui;

import tabs.TabSelectListener;

public final class CostReportTabListener implements TabSelectListener {
    public final CostReportDetail detailPage;

    public CostReportTabListener(CostReportDetail detailPage) {
        this.detailPage = detailPage;
    }

    @Override
    public final void onTabSelected(int position) {
        if (position == 0) {
            this.detailPage.recyclerView.setAdapter(this.detailPage.mainAdapter);
        } else {
            this.detailPage.recyclerView.setAdapter(this.detailPage.secondaryAdapter);
        }

        this.detailPage.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onTabCleared() {
    }
}
