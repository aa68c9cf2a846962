/*
 * Base for paged list screens that feed a RawGenericPageTotalQueryer into a BaseQuickAdapter.
 * Subclasses are expected to set request, adapter, paramize and loading; the setters here only
 * fill netRequest and loader. search restarts from the first page, and the load-more listener
 * fetches each further page. pageSize fixes each page at 10 items.
 */
package com.ixbezo.washsystem.ui.news.request;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.http.RawGenericPageTotalQueryer;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.listener.UiLoadingExt;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.news.listener.PageRequestParamize;
import com.ixbezo.washsystem.util.GlideImageLoader;

public abstract class HirePageRequest implements Listable {
    protected BaseLoadingEnjectActivity netRequest;
    protected GlideImageLoader loader;
    protected BaseQuickAdapter adapter;
    protected RawGenericPageTotalQueryer request;
    protected PageRequestParamize paramize;

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    protected UiLoadingExt loading;

    @Override
    public UiLoadingExt loading() {
        return loading;
    }

    /**
     * Load-more asks the query for its next page with false, where search passes true for a fresh
     * first load.
     */
    protected BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            request.loadData(false);
        }
    };

    /**
     * Does nothing while request is null, but once request is set adapter must be set too.
     * Load-more is re-enabled and its listener reattached, the query is reset, the list redrawn,
     * and only then is the first page requested.
     */
    public void search() {
        if (request == null) return;
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(requestLoadMoreListener);
        request.reset();
        adapter.notifyDataSetChanged();
        request.loadData(true);
    }

    public void setLoader(GlideImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public int pageSize() {
        return 10;
    }

    public void setNetRequest(BaseLoadingEnjectActivity netRequest) {
        this.netRequest = netRequest;
    }
}
