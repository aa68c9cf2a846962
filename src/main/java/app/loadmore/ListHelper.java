/*
 * Pages Tablizable rows into a RecyclerView with the same fields as HeaderedListHelper plus
 * toggledItems, but without a header host, add methods or a load-free reset. setup creates items,
 * binds it to the adapter and installs ListLoadMoreListener, whose posted task either ends loading
 * or calls the ListLoadCallback with isFirst false. refresh clears all state and calls onLoad with
 * true. Callers fill items, loadedItems, total and page themselves through the public fields.
 */
package app.loadmore;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sticky.StickyHeaderDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.ArrayList;

public final class ListHelper<T, K> {
    public ArrayList<Tablizable> items;
    public final BaseQuickAdapter<Tablizable, BaseViewHolder> adapter;
    public final ArrayList loadedItems = new ArrayList();
    public final ArrayList pendingItems = new ArrayList();
    /**
     * Cleared by refresh and not read anywhere else in this class.
     */
    public final ArrayList toggledItems = new ArrayList();
    /**
     * Starts at 1 and is set back to 1 by refresh; nothing here increments it, so the callback
     * must.
     */
    public int page = 1;
    public int total;
    public StickyHeaderDecoration decoration;
    public final RecyclerView recyclerView;
    public final FrameLayout headerView;
    /**
     * This listener calls the callback directly and never checks isAllLoaded.
     */
    public final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        public final void onLoadMoreRequested() {
            ListLoadCallback listLoadCallback = ListHelper.this.callback;
            if (listLoadCallback != null) {
                listLoadCallback.onLoad(false, ListHelper.this);
            }
        }
    };

    public final ListLoadCallback callback;

    /**
     * Must run before refresh, which clears items; unlike the other helpers, the adapter is
     * attached before the layout manager.
     */
    public final void setup(Context context) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        if (this.adapter instanceof HeaderIndependent && this.headerView != null) {
            BaseQuickAdapter<Tablizable, BaseViewHolder> baseQuickAdapter = this.adapter;
            ((HeaderIndependent) baseQuickAdapter).initHeaderPart(this.headerView);
        }
        this.adapter.setNewData(this.items);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        this.adapter.setOnLoadMoreListener(new ListLoadMoreListener(this), this.recyclerView);
        this.adapter.disableLoadMoreIfNotFullPage(this.recyclerView);
        this.decoration = new StickyHeaderDecoration();
        StickyHeaderDecoration stickyHeaderDecoration = this.decoration;
        stickyHeaderDecoration.headerPosition = -1;
        stickyHeaderDecoration.headerViewType = 3;
        this.recyclerView.addItemDecoration(this.decoration);
        StickyHeaderDecoration stickyHeaderDecoration2 = this.decoration;
        this.adapter.getHeaderLayoutCount();
        stickyHeaderDecoration2.getClass();
    }

    public final boolean isAllLoaded() {
        // Example: total 20 with 20 loaded gives true; total 0 gives false even with rows, so
        // loading goes on until total is set.
        return this.total != 0 && this.loadedItems.size() >= this.total;
    }

    public final void refresh() {
        this.page = 1;
        this.total = 0;
        this.items.clear();
        this.loadedItems.clear();
        this.toggledItems.clear();
        this.pendingItems.clear();
        if (this.headerView != null) this.headerView.setVisibility(View.GONE);
        this.adapter.notifyDataSetChanged();
        // Turns load-more back on after a previous loadMoreEnd, then installs a fresh listener.
        this.adapter.setEnableLoadMore(true);
        this.adapter.setOnLoadMoreListener(new ListLoadMoreListener(this), this.recyclerView);
        // A null callback leaves the list cleared and empty.
        if (this.callback != null) this.callback.onLoad(true, this);
    }

    public ListHelper(FrameLayout headerView, ListLoadCallback callback, BaseQuickAdapter<Tablizable, BaseViewHolder> baseQuickAdapter, RecyclerView recyclerView) {
        this.callback = callback;
        this.adapter = baseQuickAdapter;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }
}
