/*
 * Holds ReceiveOrderItem rows for a ReceiveOrderNewAdapter and reloads them through a
 * ReceiveOrderPresenter. It never attaches the adapter to the RecyclerView and never creates
 * items, so the caller must do both before reset.
 */
package app.loadmore;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import model.ReceiveOrderItem;
import app.sticky.StickyHeaderDecoration;

import com.ixbezo.washsystem.ui.ReceiveOrder.ReceiveOrderPresenter;
import com.ixbezo.washsystem.ui.ReceiveOrder.adapter.ReceiveOrderNewAdapter;

import java.util.ArrayList;

public final class ReceiveOrderListHelper<T> {
    public ArrayList<ReceiveOrderItem> items;
    public final ReceiveOrderNewAdapter adapter;
    public final ArrayList pendingItems = new ArrayList();
    public final RecyclerView recyclerView;
    public StickyHeaderDecoration decoration;
    public final FrameLayout headerView;

    public final ReceiveOrderPresenter callback;

    /**
     * Clears, hides and redraws before loadOrders, so the presenter fills an empty list; a null
     * presenter leaves it empty.
     */
    public final void reset() {
        this.items.clear();
        this.pendingItems.clear();
        if (this.headerView != null) this.headerView.setVisibility(View.GONE);
        this.adapter.notifyDataSetChanged();
        ReceiveOrderPresenter receiveOrderPresenter = this.callback;
        if (receiveOrderPresenter != null) {
            receiveOrderPresenter.loadOrders(this);
        }
    }

    /**
     * The header frame starts hidden.
     */
    public ReceiveOrderListHelper(FrameLayout headerView, ReceiveOrderPresenter callback, ReceiveOrderNewAdapter adapter, RecyclerView recyclerView) {
        this.callback = callback;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }
}
