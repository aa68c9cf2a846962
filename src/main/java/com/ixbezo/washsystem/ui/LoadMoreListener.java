/*
 * When the list asks for more items, reaches the detail page through the search result callback
 * and calls its requestData again.
 */
package com.ixbezo.washsystem.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final SearchResultCallback page;

    public LoadMoreListener(SearchResultCallback page) {
        this.page = page;
    }

    @Override
    public void onLoadMoreRequested() {
        SearchComposeDetailPage detailPage = page.page;
        detailPage.requestData();
    }
}
