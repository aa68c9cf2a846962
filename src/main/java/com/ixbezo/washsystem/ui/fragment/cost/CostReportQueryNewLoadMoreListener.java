package com.ixbezo.washsystem.ui.fragment.cost;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixbezo.washsystem.ui.base.BaseLegacyRecyclerPage;
import com.ixbezo.washsystem.ui.fragment.cost.CostReportQueryNew.CostReportQueryNewLoadMoreOwner;

public final class CostReportQueryNewLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final CostReportQueryNewLoadMoreOwner owner;

    public CostReportQueryNewLoadMoreListener(CostReportQueryNewLoadMoreOwner owner) {
        this.owner = owner;
    }
    @Override
    public final void onLoadMoreRequested() {
        BaseLegacyRecyclerPage page = owner.outer;
        int startPage = CostReportQueryNew.START_PAGE;
        page.dataHolder.loadData(false);
    }
}
