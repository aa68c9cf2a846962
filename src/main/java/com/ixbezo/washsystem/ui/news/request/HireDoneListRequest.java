/*
 * Paged loader for the done list that adds the current employee's guid and one fixed key to each
 * page request. When a result arrives it refreshes the HireDoneRequest's adapter and ends the
 * load-more spinner. Results served from cache switch paging off, while network results reattach
 * the request's load-more listener.
 */
package com.ixbezo.washsystem.ui.news.request;

import app.request.PagedListLoader;
import app.request.RequestBuilder;
import app.util3.UserSession;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

public final class HireDoneListRequest extends PagedListLoader {
    public final HireDoneRequest request;
    /**
     * The first argument is kept to reach the adapter and load-more listener; the second is what
     * PagedListLoader receives.
     */
    public HireDoneListRequest(HireDoneRequest request,HireDoneRequest base){
    super(base);
    this.request = request;
   }

    @Override
    public void fillParams(RequestBuilder request, HashMap params) {
        PagedListLoader build = (PagedListLoader) request;
        UserEntity user = UserSession.getCurrentUser();
        // A missing user still sends the key, as an empty string.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : user.employeeGuid);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public void onParamsAdded(String uri, RequestBuilder data) {
        PagedListLoader build = (PagedListLoader) data;

    }

    @Override
    public void onResultHandled(RequestBuilder data, boolean isFromCache) {
        HireDoneListRequest hireListRequestBase = HireDoneListRequest.this;

        hireListRequestBase.request.adapter.notifyDataSetChanged();
        hireListRequestBase.request.adapter.loadMoreComplete();
        // A cached result disables load-more and drops the listener; only reload calls
        // setEnableLoadMore(true) again, so a later network result reattaches the listener without
        // re-enabling paging.
        if (isFromCache) {
            hireListRequestBase.request.adapter.setEnableLoadMore(false);
            hireListRequestBase.request.adapter.setOnLoadMoreListener(null);
            return;
        }
        hireListRequestBase.request.adapter.setOnLoadMoreListener(hireListRequestBase.request.loadMoreListener);
    }
}
