/*
 * Shared paging state for the hire lists: it holds the adapter, the page and a PagedListLoader,
 * fixes the page size at 10 and reports loading through the page. reload restarts the loader and
 * turns load-more back on. The load-more listener asks the same loader for further pages.
 */
package com.ixbezo.washsystem.ui.news.request;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.ui.news.NewsMinePage;

import app.request.PagedListLoader;
import app.util3.ImageLoader;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.listener.UiLoadingExt;

public abstract class HireListBase implements Listable {

    @Override
    public final int pageSize() {
        return 10;
    }
    public BaseQuickAdapter adapter;
    public NewsMinePage activity;
    public NewsMinePage page;
    public ImageLoader imageModel;
    public final void reload() {
        PagedListLoader request = this.requester;
        // Nothing is reset or sent until requester has been assigned.
        if (request == null) {
            return;
        }
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this.loadMoreListener);
        request.reset();
        adapter.notifyDataSetChanged();
        // reload sends with true, while the load-more listener sends with false.
        request.send(true);
    }
    /**
     * requester is read when load-more fires, not when this listener is created, so it may be
     * assigned after construction.
     */
    public final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            requester.send(false);
        }
    };
    public PagedListLoader requester;
    @Override
    public final UiLoadingExt loading() {
        return page;
    }
}
