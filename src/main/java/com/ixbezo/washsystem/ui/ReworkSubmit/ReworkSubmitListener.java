package com.ixbezo.washsystem.ui.ReworkSubmit;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ReworkSubmitListener implements XRecyclerView.d
{
    public final ReworkSubmitSearchFragment page;
    public ReworkSubmitListener(ReworkSubmitSearchFragment page) {
        this.page=page;
    }

    @Override
    public void onRefresh() {
        page.resetSearch();
    }

    @Override
    public void onLoadMore() {
        // pageIndex holds the total the server reported; load more until the list has it all.
        if (page.pageIndex == 0 || page.searchResults.size() != page.pageIndex) {
            page.requestList(false);
        }
    }
}
