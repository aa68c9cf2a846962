/*
 * Connects BaseQuickAdapter's load-more event to CostReportQueryNew: each request calls
 * send(false) on the dataHolder that the page inherits from BaseLegacyRecyclerPage.
 */
package com.ixbezo.washsystem.ui.fragment.cost;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixbezo.washsystem.ui.base.BaseLegacyRecyclerPage;

public final class CostReportQueryNewLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final CostReportQueryNew owner;

    public CostReportQueryNewLoadMoreListener(CostReportQueryNew owner) {
        this.owner = owner;
    }
    @Override
    public final void onLoadMoreRequested() {
        BaseLegacyRecyclerPage page = owner;
        int startPage = CostReportQueryNew.START_PAGE;
        page.dataHolder.send(false);
    }
}
