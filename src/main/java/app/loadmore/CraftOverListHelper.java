/*
 * Wires a RecyclerView to a quick adapter over a list of selectable items, keeps an optional
 * header frame hidden until asked, and reports clears and first loads to a LoadCallback. Either
 * setup or setupWithActivity must run first: each creates the items list when it is null and
 * passes it to the adapter through setNewData, and the helper then changes that list and notifies
 * the adapter. refresh and reset both empty the list and call onReset; only refresh goes on to ask
 * the callback for a first load. Only setupWithActivity installs a load-more listener, and that
 * listener ends loading instead of requesting more.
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
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.ui.CraftOverDetailPageNew;

import java.util.ArrayList;

public final class CraftOverListHelper<T extends BaseSeletable> {
    /**
     * Stays null until a setup method runs or a caller assigns it, so addItem, refresh and reset
     * throw NullPointerException if called earlier.
     */
    public ArrayList<T> items;
    public final BaseQuickAdapter<T, BaseViewHolder> adapter;
    public StickyHeaderDecoration decoration;
    public final RecyclerView recyclerView;
    public final FrameLayout headerView;

    /**
     * Gets onReset on every clear and onLoad(true, this) from refresh; it is never null-checked,
     * so a null callback makes refresh and reset throw.
     */
    public final LoadCallback callback;

    /**
     * Appends without notifying the adapter, so the caller must notify after adding a batch.
     */
    public final void addItem(T item) {
        this.items.add(item);
    }

    /**
     * A null layoutManager is replaced with a vertical, non-reversed LinearLayoutManager built
     * from context; no load-more listener is installed here.
     */
    public final void setup(Context context, LinearLayoutManager layoutManager) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        // The header part is prepared only when the adapter implements HeaderIndependent and a
        // header frame was passed to the constructor.
        if (this.adapter instanceof HeaderIndependent && this.headerView != null) {
            BaseQuickAdapter<T, BaseViewHolder> baseQuickAdapter = this.adapter;
            ((HeaderIndependent) baseQuickAdapter).initHeaderPart(this.headerView);
        }
        this.adapter.setNewData(this.items);
        this.recyclerView.setAdapter(this.adapter);
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        }
        this.recyclerView.setLayoutManager(layoutManager);
        // Runs after both the adapter and the layout manager are attached, because it measures the
        // RecyclerView's current layout.
        this.adapter.disableLoadMoreIfNotFullPage(this.recyclerView);
        this.decoration = new StickyHeaderDecoration();
        StickyHeaderDecoration stickyHeaderDecoration = this.decoration;
        // Each call builds and adds a new decoration, so calling setup twice leaves two
        // decorations on the RecyclerView.
        stickyHeaderDecoration.headerPosition = -1;
        stickyHeaderDecoration.headerViewType = 3;
        this.recyclerView.addItemDecoration(this.decoration);
        StickyHeaderDecoration stickyHeaderDecoration2 = this.decoration;
        this.adapter.getHeaderLayoutCount();
        stickyHeaderDecoration2.getClass();
    }

    /**
     * Same wiring as setup, but always vertical, and it installs CraftOverLoadMoreListener before
     * disabling load-more on a list that does not fill the screen.
     */
    public final void setupWithActivity(CraftOverDetailPageNew activity) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.adapter.setNewData(this.items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnLoadMoreListener(new CraftOverLoadMoreListener(this), this.recyclerView);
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

    /**
     * Clears, resets and notifies before onLoad(true), so the callback always fills an empty list
     * that the adapter already shows as empty.
     */
    public final void refresh() {
        this.items.clear();
        this.callback.onReset();
        if (this.headerView != null) this.headerView.setVisibility(View.GONE);
        this.adapter.notifyDataSetChanged();
        this.callback.onLoad(true, this);
    }

    /**
     * Same clearing as refresh but loads nothing; clearHeader hides the header frame and
     * notifyData redraws, so passing false leaves both for the caller.
     */
    public final void reset(boolean clearHeader, boolean notifyData) {
        this.items.clear();
        this.callback.onReset();
        if (clearHeader && this.headerView != null) {
            this.headerView.setVisibility(View.GONE);
        }
        if (notifyData) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The header frame starts hidden and is never shown by this class.
     */
    public CraftOverListHelper(FrameLayout headerView, LoadCallback callback, BaseQuickAdapter<T, BaseViewHolder> baseQuickAdapter, RecyclerView recyclerView) {
        this.callback = callback;
        this.adapter = baseQuickAdapter;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }
}
