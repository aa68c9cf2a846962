/*
 * When the adapter asks for more rows, calls requestData on the page held by the owning
 * SearchDetailLoadCallback.
 */
package com.ixbezo.washsystem.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SearchLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final SearchDetailLoadCallback owner;

    public SearchLoadMoreListener(SearchDetailLoadCallback searchDetailLoadCallback) {
        this.owner = searchDetailLoadCallback;
    }

    @Override
    public final void onLoadMoreRequested() {
        SearchDetailPage searchDetailPage = this.owner.page;
        int defaultValue = SearchDetailPage.DEFAULT_VALUE;
        searchDetailPage.requestData();
    }
}
