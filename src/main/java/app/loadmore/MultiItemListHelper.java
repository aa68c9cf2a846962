/*
 * Shows Tablizable rows with several view types in a RecyclerView with an optional header frame,
 * and does no paging: no load-more listener, page or total. setup creates items and binds it to
 * the adapter; addItem prepares Toggleable rows before adding them. refresh clears items and
 * pendingItems, hides the header and calls ListAttachCallback.attach so the owner can refill the
 * list. showHeader fills the header through a HeaderIndependent adapter.
 */
package app.loadmore;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sticky.StickyHeaderDecoration;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;

import java.util.ArrayList;

public final class MultiItemListHelper<T> {
    public ArrayList<Tablizable> items;
    public final BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder> adapter;
    /**
     * Staged rows that refresh clears; nothing else in this class reads them.
     */
    public final ArrayList pendingItems = new ArrayList();
    public final RecyclerView recyclerView;
    public StickyHeaderDecoration decoration;
    public final FrameLayout headerView;

    public final ListAttachCallback callback;

    /**
     * Without a frame nothing happens; an adapter that is not HeaderIndependent only hides the
     * frame; otherwise the frame is filled from the given row and shown.
     */
    public final void showHeader(Tablizable tablizable) {
        if (this.headerView == null) {
            return;
        }
        if (!(this.adapter instanceof HeaderIndependent)) {
            this.headerView.setVisibility(View.GONE);
            return;
        }
        BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder> baseMultiItemQuickAdapter = this.adapter;
        ((HeaderIndependent) baseMultiItemQuickAdapter).setHeaderPart(tablizable, this.headerView);
        this.headerView.setVisibility(View.VISIBLE);
    }

    public final void addItem(Tablizable item) {
        // Toggleable rows get preToggleData before they join the list; the adapter is not notified
        // here.
        if (item instanceof Toggleable) ((Toggleable) item).preToggleData();
        this.items.add(item);
    }

    /**
     * Must run before addItem and refresh, which need items to exist.
     */
    public final void setup(Context context) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        if (this.adapter instanceof HeaderIndependent && this.headerView != null) {
            BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder> baseMultiItemQuickAdapter = this.adapter;
            ((HeaderIndependent) baseMultiItemQuickAdapter).initHeaderPart(this.headerView);
        }
        this.adapter.setNewData(this.items);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // With no load-more listener installed here, this only affects load-more set up elsewhere
        // on the adapter.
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
     * Clears and redraws before attach, so the owner refills a list the adapter already shows as
     * empty; a null callback leaves it empty.
     */
    public final void refresh() {
        this.items.clear();
        this.pendingItems.clear();
        if (this.headerView != null) this.headerView.setVisibility(View.GONE);
        this.adapter.notifyDataSetChanged();
        if (this.callback != null) this.callback.attach(this);
    }

    public MultiItemListHelper(FrameLayout headerView, ListAttachCallback callback, BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder> baseMultiItemQuickAdapter, RecyclerView recyclerView) {
        this.callback = callback;
        this.adapter = baseMultiItemQuickAdapter;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }
}
