/*
 * Paging callback for HireDoingRequest. It adds the user's employee GUID and a fixed integer
 * parameter to each page request. After each result it refreshes the request's adapter and its
 * load-more state.
 */
package com.ixbezo.washsystem.ui.news.request;

import app.util3.UserSession;
import app.crypto.CipherUtil;
import app.request.PagedListLoader;
import app.request.RequestBuilder;

import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

public final class HireDoingRequestCallback extends PagedListLoader {
    public final HireDoingRequest request;

    /**
     * The first request is stored for the overrides, and the second is given to PagedListLoader.
     */
    public HireDoingRequestCallback(HireDoingRequest request, HireDoingRequest hireDoingRequest) {
        super(hireDoingRequest);
        this.request = request;
    }

    @Override
    public final void fillParams(RequestBuilder requestBuilder, HashMap params) {
        UserEntity userEntity = UserSession.getCurrentUser();
        // With no signed-in user the GUID key is omitted rather than sent empty, unlike the
        // collect and factory callbacks.
        if (userEntity != null) {
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), userEntity.employeeGuid);
        }
        // The value is the Integer 1, not a string.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), 1);
    }

    @Override
    public final void onResultHandled(RequestBuilder requestBuilder, boolean noMoreData) {
        HireListBase request = this.request;
        request.adapter.notifyDataSetChanged();
        request.adapter.loadMoreComplete();
        // noMoreData turns paging off. Otherwise the request's loadMoreListener is attached again.
        if (noMoreData) {
            request.adapter.setEnableLoadMore(false);
            request.adapter.setOnLoadMoreListener(null);
        } else {
            request.adapter.setOnLoadMoreListener(request.loadMoreListener);
        }
    }

    @Override
    public final void onParamsAdded(String url, RequestBuilder requestBuilder) {
    }
}
