/*
 * Paging callback for the factory list on FactoryPage. For each request it adds three values to
 * the parameter map: the trimmed search text, the current user's employee GUID, and a fixed pair.
 * After each result it stops the page's swipe refresh, redraws the adapter and either keeps or
 * removes load-more paging. The page's searchInput, swipeRefresh, adapter and loadMoreListener are
 * all reached through page4.
 */
package com.ixbezo.washsystem.ui.news;

import app.util3.UserSession;
import app.crypto.CipherUtil;
import app.request.PagedListLoader;
import app.request.RequestBuilder;

import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

public final class FactoryListRequestCallback extends PagedListLoader {
    public final FactoryPage page4;

    /**
     * fac is kept for field access in the overrides, while basePage goes to the PagedListLoader
     * constructor.
     */
    public FactoryListRequestCallback(FactoryPage fac, FactoryPage basePage) {
        super(basePage);
        this.page4 = fac;
    }

    @Override
    public final void fillParams(RequestBuilder requestBuilder, HashMap params) {
        FactoryPage page = this.page4;
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.searchInput.getText().toString().trim());
        UserEntity userEntity = UserSession.getCurrentUser();
        // With no signed-in user the GUID is sent as an empty string, so the key is always
        // present.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), userEntity == null ? "" : userEntity.employeeGuid);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public final void onResultHandled(RequestBuilder requestBuilder, boolean noMoreData) {
        FactoryPage page = this.page4;
        page.swipeRefresh.setRefreshing(false);
        page.adapter.notifyDataSetChanged();
        page.adapter.loadMoreComplete();
        // When noMoreData is true, load-more is disabled and its listener cleared. Otherwise the
        // page's shared loadMoreListener is attached again, so the next scroll to the end fetches
        // another page.
        if (noMoreData) {
            page.adapter.setEnableLoadMore(false);
            page.adapter.setOnLoadMoreListener(null);
        } else {
            page.adapter.setOnLoadMoreListener(page.loadMoreListener);
        }
    }

    @Override
    public final void onParamsAdded(String url, RequestBuilder requestBuilder) {
    }
}
