/*
 * Pages plain rows of type T into a vertical RecyclerView with no header. data feeds the adapter,
 * loadedItems and total decide through isAllLoaded when paging stops, and page tracks the page to
 * request. setup must run before refresh because it creates data, which refresh clears. Load-more
 * requests go through LoadMoreRequestListener; refresh resets the state and asks the
 * LoadMoreCallback for the first page.
 */
package app.loadmore;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.LoadMoreCallback;
import app.sticky.StickyHeaderDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public final class LoadMoreHelper<T> {
    /**
     * Null until setup creates it, unless a caller assigns it first.
     */
    public ArrayList<T> data;
    public final BaseQuickAdapter<T, BaseViewHolder> adapter;
    public final ArrayList loadedItems = new ArrayList();
    /**
     * Starts at 1 and is set back to 1 by refresh; the callback advances it.
     */
    public int page = 1;
    public int total;
    public StickyHeaderDecoration decoration;
    public final RecyclerView recyclerView;
    /**
     * This listener calls the callback at once and never checks isAllLoaded.
     */
    public final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        public final void onLoadMoreRequested() {
            LoadMoreCallback callback = LoadMoreHelper.this.callback;
            if (callback != null) {
                callback.onLoad(false, LoadMoreHelper.this);
            }
        }
    };

    public final LoadMoreCallback callback;

    /**
     * The layout manager and adapter are both attached before disableLoadMoreIfNotFullPage, which
     * needs the laid-out list.
     */
    public final void setup(Activity activity) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        if (this.data == null) {
            this.data = new ArrayList();
        }
        this.adapter.setNewData(this.data);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // Load-more requests go through LoadMoreRequestListener, which refresh installs again.
        this.adapter.setOnLoadMoreListener(new LoadMoreRequestListener(this), this.recyclerView);
        this.adapter.disableLoadMoreIfNotFullPage(this.recyclerView);
        StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration();
        stickyHeaderDecoration.headerPosition = -1;
        stickyHeaderDecoration.headerViewType = 3;
        this.decoration = stickyHeaderDecoration;
        this.recyclerView.addItemDecoration(this.decoration);
        StickyHeaderDecoration stickyHeaderDecoration2 = this.decoration;
        this.adapter.getHeaderLayoutCount();
        stickyHeaderDecoration2.getClass();
    }

    /**
     * Example: total 30 with 25 loaded gives false, so another page is requested; once 30 are
     * loaded it gives true.
     */
    public final boolean isAllLoaded() {
        return this.total != 0 && this.loadedItems.size() >= this.total;
    }

    /**
     * Clears before notifying, so the adapter shows an empty list until the callback adds the
     * first page.
     */
    public final void refresh() {
        this.page = 1;
        this.total = 0;
        this.data.clear();
        this.loadedItems.clear();
        this.adapter.notifyDataSetChanged();
        // Re-enables load-more that a previous loadMoreEnd turned off.
        this.adapter.setEnableLoadMore(true);
        this.adapter.setOnLoadMoreListener(new LoadMoreRequestListener(this), this.recyclerView);
        if (this.callback != null) this.callback.onLoad(true, this);
    }

    public LoadMoreHelper(LoadMoreCallback callback, BaseQuickAdapter baseQuickAdapter, RecyclerView recyclerView) {
        this.callback = callback;
        this.adapter = baseQuickAdapter;
        this.recyclerView = recyclerView;
    }
}
