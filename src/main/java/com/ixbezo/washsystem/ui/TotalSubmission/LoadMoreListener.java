/*
 * Drives the search page's paging: when the list asks for more rows, it either ends loading or
 * fetches the next page.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final TotalSubmissionSearchPage page;
    public LoadMoreListener(TotalSubmissionSearchPage page) {
        this.page = page;
    }

    @Override
    public final void onLoadMoreRequested() {
        page.recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                // mode is the expected row count, total records plus two head rows, set by
                // SearchRequestCallback; reaching it means every record is loaded.
                if (page.itemsTabTwo.size() == page.mode) {
                    page.adapter.loadMoreEnd();
                } else {
                    page.refreshData(false);
                }
            }
        });
    }
}
