/*
 * Handles paged search results for the compose detail page, appending each page of WorkList to
 * page.entities. Load-more is turned off once the list reaches the total given with the first
 * page, or on any request error.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchResultEntity;
import app.error.ViewHelper;
import callback.ResponseCallback;

public final class SearchResultCallback extends ResponseCallback<SearchResultEntity> {
    public final SearchComposeDetailPage page;

    public SearchResultCallback(SearchComposeDetailPage page) {
        super(SearchResultEntity.class);
        this.page = page;
    }
    @Override
    public final void onError(Exception exception) {
        String errorMessage = ViewHelper.describeException(exception);
        this.page.showMessage(errorMessage);
        this.page.adapter.setEnableLoadMore(false);
    }

    @Override
    public final void onSuccess(SearchResultEntity data) {
        // pageIndex advances on every reply, successful or not, and Total is read only when this
        // increment makes it 2.
        page.pageIndex++;

        if (data.result.isSuccess()) {
            if (data.data != null) {
                if (page.pageIndex == 2) {
                    page.currentPage = data.data.Total;
                }
                if (data.data.WorkList != null) {
                    page.entities.addAll(data.data.WorkList);
                }
                page.adapter.loadMoreComplete();
                // For example, with Total 45 and 20 rows per page, sizes 20 and 40 keep load-more
                // on with a fresh LoadMoreListener, and 45 turns it off.
                if (page.entities.size() == page.currentPage) {
                    page.adapter.setEnableLoadMore(false);
                } else {
                    page.adapter.setEnableLoadMore(true);
                    page.adapter.setOnLoadMoreListener(new LoadMoreListener(this));
                }
                page.adapter.notifyDataSetChanged();
            }
        } else {
            page.showMessage(data.result.message);
        }
    }
}
