/*
 * Drives the article page's paged list request: fillParams supplies the search text, the current
 * employee's guid and one fixed value, and onResultHandled updates the page's refresh indicator
 * and adapter once a page of results has been handled.
 */
package com.ixbezo.washsystem.ui.news;

import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

import app.util3.UserSession;
import app.crypto.CipherUtil;
import app.request.PagedListLoader;
import app.request.RequestBuilder;

public final class ArticleListCallback extends PagedListLoader {
    public final ArticlePage page3;

    public ArticleListCallback(ArticlePage page, ArticlePage page1) {
        super(page1);
        this.page3 = page;
    }

    @Override
    public void onResultHandled(RequestBuilder req2, boolean loadMoreEnd) {
        page3.swipeRefresh.setRefreshing(false);
        page3.adapter.notifyDataSetChanged();
        page3.adapter.loadMoreComplete();
        if (loadMoreEnd) {
            page3.adapter.setEnableLoadMore(false);
            page3.adapter.setOnLoadMoreListener(null);
        } else {
            page3.adapter.setOnLoadMoreListener(page3.loadMoreListener);
        }

    }

    @Override
    public void onParamsAdded(String key, RequestBuilder param) {
        PagedListLoader req = (PagedListLoader) param;

    }

    @Override
    public void fillParams(RequestBuilder req, HashMap param) {
        PagedListLoader requestBuilder = (PagedListLoader) req;
        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.page3.searchInput.getText().toString().trim());
        UserEntity user = UserSession.getCurrentUser();
        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), user != null ? user.employeeGuid : "");
        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
