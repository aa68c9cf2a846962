/*
 * Pages Tablizable rows into a RecyclerView: items feeds the adapter, loadedItems counts raw
 * results against total, pendingItems holds rows the caller stages, and page tracks the page to
 * request. setup or setupWithManager must run first; it creates items, binds it to the adapter and
 * installs HeaderedLoadMoreListener, which at the list's end either ends loading or calls the
 * ListCallback with isFirst false. refresh clears everything and asks for the first page again.
 * Two headers are handled: the adapter-filled headerView shown by showHeader, and an external
 * HeaderHost bound through setHeaderHost.
 */
package app.loadmore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ListCallback;
import app.sticky.StickyHeaderDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;

import java.util.ArrayList;
import java.util.List;

public final class HeaderedListHelper<T> {
    public ArrayList<Tablizable> items;
    public final BaseQuickAdapter<Tablizable, BaseViewHolder> adapter;
    /**
     * Grows only through addAll; its size is what isAllLoaded compares with total, independently
     * of how many rows are in items.
     */
    public final ArrayList loadedItems = new ArrayList();
    public final ArrayList pendingItems = new ArrayList();
    /**
     * Starts at 1; nextPage increments it and reset puts it back to 1.
     */
    public int page = 1;
    /**
     * Zero means the total is not known yet, which keeps isAllLoaded false.
     */
    public int total;
    public StickyHeaderDecoration decoration;
    public final RecyclerView recyclerView;
    public final FrameLayout headerView;
    public HeaderHost headerHost;
    /**
     * Created at most once per helper and reused by every later setHeaderHost call, even when the
     * host changes.
     */
    public BaseViewHolder headerViewHolder;
    /**
     * This listener calls the callback at once and never checks isAllLoaded.
     */
    public final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        public final void onLoadMoreRequested() {
            ListCallback listCallback = HeaderedListHelper.this.callback;
            if (listCallback != null) {
                listCallback.onLoad(false, HeaderedListHelper.this);
            }
        }
    };

    public final ListCallback callback;

    public interface HeaderHost {
        void bindHeader(BaseViewHolder baseViewHolder);

        void ensureHeader();

        FrameLayout getHeaderView();
    }

    /**
     * Does nothing without a header frame; hides it when the adapter cannot fill it; otherwise the
     * adapter fills it from the given row and it is shown.
     */
    public final void showHeader(Tablizable tablizable) {
        if (this.headerView == null) {
            return;
        }
        if (!(this.adapter instanceof HeaderIndependent)) {
            this.headerView.setVisibility(View.GONE);
            return;
        }
        BaseQuickAdapter<Tablizable, BaseViewHolder> baseQuickAdapter = this.adapter;
        ((HeaderIndependent) baseQuickAdapter).setHeaderPart(tablizable, this.headerView);
        this.headerView.setVisibility(View.VISIBLE);
    }

    /**
     * Has no upper bound; the caller decides when to stop asking for pages.
     */
    public final void nextPage() {
        this.page++;
    }

    public final void addPending(Tablizable item) {
        this.pendingItems.add(item);
    }

    public final void addItem(Tablizable item) {
        // Toggleable rows get preToggleData before they are added; the adapter is not notified
        // here.
        if (item instanceof Toggleable) ((Toggleable) item).preToggleData();
        this.items.add(item);
    }

    /**
     * Only counts results toward isAllLoaded; items and the adapter are left unchanged.
     */
    public final void addAll(List<T> data) {
        this.loadedItems.addAll(data);
    }

    public final void setup(Context context, boolean init) {
        setupWithManager(init, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * init controls whether the adapter prepares its header part; the layout manager is attached
     * before the adapter here, and the load-more listener before the page-fill check.
     */
    public final void setupWithManager(boolean init, RecyclerView.LayoutManager layoutManager) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        if (init && this.adapter instanceof HeaderIndependent && this.headerView != null) {
            BaseQuickAdapter<Tablizable, BaseViewHolder> baseQuickAdapter = this.adapter;
            ((HeaderIndependent) baseQuickAdapter).initHeaderPart(this.headerView);
        }
        this.adapter.setNewData(this.items);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnLoadMoreListener(new HeaderedLoadMoreListener(this), this.recyclerView);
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
        // Example: with total 45, 40 loaded gives false and 45 gives true; with total 0 it stays
        // false however many are loaded.
        return this.total != 0 && this.loadedItems.size() >= this.total;
    }

    /**
     * With a null callback this only resets, and nothing is loaded.
     */
    public final void refresh() {
        reset();
        if (this.callback != null) this.callback.onLoad(true, this);
    }

    /**
     * Clears paging state and all three lists, hides both header views and installs
     * HeaderedLoadMoreListener again. It loads nothing.
     */
    public final void reset() {
        this.page = 1;
        this.total = 0;
        this.items.clear();
        this.loadedItems.clear();
        this.pendingItems.clear();
        // onReset runs after all four fields are cleared, so the callback already sees an empty
        // helper.
        if (this.callback != null) this.callback.onReset();
        if (this.headerHost != null && this.headerHost.getHeaderView() != null) {
            this.headerHost.getHeaderView().setVisibility(View.GONE);
        }
        if (this.headerView != null) this.headerView.setVisibility(View.GONE);
        this.adapter.notifyDataSetChanged();
        // Re-enables load-more in case loadMoreEnd switched it off in the previous session, then
        // installs a fresh listener.
        this.adapter.setEnableLoadMore(true);
        this.adapter.setOnLoadMoreListener(new HeaderedLoadMoreListener(this), this.recyclerView);
    }

    /**
     * headerHost must be non-null. ensureHeader runs only when the host's frame has no children,
     * and bindHeader runs on every call that finds a frame.
     */
    public final void setHeaderHost(HeaderHost headerHost) {
        this.headerHost = headerHost;
        ViewGroup headerGroup = headerHost.getHeaderView();
        if (headerGroup != null) {
            if (headerGroup.getChildCount() == 0) {
                headerHost.ensureHeader();
            }
            if (this.headerViewHolder == null) {
                this.headerViewHolder = new BaseViewHolder(headerGroup);
            }
            headerHost.bindHeader(this.headerViewHolder);
        }
    }

    /**
     * Takes a raw adapter type; the header frame starts hidden.
     */
    public HeaderedListHelper(FrameLayout headerView, ListCallback callback, BaseQuickAdapter baseQuickAdapter, RecyclerView recyclerView) {
        this.callback = callback;
        this.adapter = baseQuickAdapter;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }
}
