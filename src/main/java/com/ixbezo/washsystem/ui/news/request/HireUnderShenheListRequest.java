/*
 * Paged loader for the HireUnderShenheRequest list that adds the employee guid and one fixed key
 * to each page request. After each result it refreshes the request's adapter, stopping paging for
 * cached results and reattaching the load-more listener for network results.
 */
package com.ixbezo.washsystem.ui.news.request;

import app.request.PagedListLoader;
import app.request.RequestBuilder;
import app.util3.UserSession;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.HashMap;

public final class HireUnderShenheListRequest extends PagedListLoader {
    public final HireUnderShenheRequest request;
    /**
     * The first argument is used to reach the adapter and listener; the second is passed to
     * PagedListLoader.
     */
    public HireUnderShenheListRequest(HireUnderShenheRequest request, HireUnderShenheRequest baseActivity) {
        super(baseActivity);
        this.request = request;
    }

    @Override
    public void fillParams(RequestBuilder request, HashMap params) {
        PagedListLoader build = (PagedListLoader) request;
        UserEntity user = UserSession.getCurrentUser();
        // Unlike the done list, which sends an empty string, this omits the employee key entirely
        // when no user is logged in.
        if (user != null) {
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), user.employeeGuid);
        }
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public void onParamsAdded(String uri, RequestBuilder data) {
        PagedListLoader build = (PagedListLoader) data;

    }

    @Override
    public void onResultHandled(RequestBuilder data, boolean isFromCache) {
        HireUnderShenheListRequest hireUnderShenheHelper = HireUnderShenheListRequest.this;

        hireUnderShenheHelper.request.adapter.notifyDataSetChanged();
        hireUnderShenheHelper.request.adapter.loadMoreComplete();
        // A cached page disables load-more; only reload turns it back on, while a network result
        // here only reattaches the listener.
        if (isFromCache) {
            hireUnderShenheHelper.request.adapter.setEnableLoadMore(false);
            hireUnderShenheHelper.request.adapter.setOnLoadMoreListener(null);
            return;
        }
        hireUnderShenheHelper.request.adapter.setOnLoadMoreListener(hireUnderShenheHelper.request.loadMoreListener);
    }
}
