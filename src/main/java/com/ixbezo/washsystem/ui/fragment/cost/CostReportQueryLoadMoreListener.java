package com.ixbezo.washsystem.ui.fragment.cost;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixbezo.washsystem.ui.base.BaseLegacyRecyclerPage;
import com.ixbezo.washsystem.ui.fragment.cost.CostReportQuery.CostReportQueryLoadMoreOwner;

public final class CostReportQueryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final CostReportQueryLoadMoreOwner owner;

    public CostReportQueryLoadMoreListener(CostReportQueryLoadMoreOwner owner) {
        this.owner = owner;
    }
    @Override
    public final void onLoadMoreRequested() {
        BaseLegacyRecyclerPage page = owner.outer;
        int startPage = CostReportQuery.START_PAGE;
        page.dataHolder.loadData(false);
    }
}
