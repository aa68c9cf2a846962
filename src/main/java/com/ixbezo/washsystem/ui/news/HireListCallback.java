/*
 * Paged-list callback for the hire page: it fills the request parameters from the search box and
 * the current user. After each result it stops the refresh spinner, redraws the adapter and
 * switches load-more on the page's adapter.
 */
package com.ixbezo.washsystem.ui.news;

import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

import app.crypto.CipherUtil;
import app.request.PagedListLoader;
import app.request.RequestBuilder;
import app.util3.UserSession;

/***
 * 招工页面的数据加载回调
 */
public final class HireListCallback extends PagedListLoader {
    public final HirePage hirePage;

    /**
     * Both arguments are HirePage instances: the second goes to the superclass, and the first is
     * kept for the UI updates below.
     */
    public HireListCallback(HirePage hirePage, HirePage hirePage1) {
        super(hirePage1);
        this.hirePage = hirePage;
    }

    @Override
    public final void onParamsAdded(String key, RequestBuilder requestBuilder) {

    }

    @Override
    public final void onResultHandled(RequestBuilder requestBuilder, boolean hasMore) {
        HirePage page = this.hirePage;
        page.refreshLayout.setRefreshing(false);
        page.adapter.notifyDataSetChanged();
        page.adapter.loadMoreComplete();
        // When hasMore is true, load-more is turned off and its listener cleared; otherwise the
        // page's loadMoreListener is attached again so a later scroll can start the next load.
        if (hasMore) {
            page.adapter.setEnableLoadMore(false);
            page.adapter.setOnLoadMoreListener(null);
        } else {
            page.adapter.setOnLoadMoreListener(page.loadMoreListener);
        }
    }

    @Override
    public final void fillParams(RequestBuilder requestBuilder, HashMap params) {
        // The search text is trimmed, so a query of only spaces is sent as an empty string.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), hirePage.searchEdit.getText().toString().trim());
        UserEntity userEntity = UserSession.getCurrentUser();
        // With no logged-in user an empty string is sent rather than null.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), userEntity == null ? "" : userEntity.employeeGuid);
    }
}
