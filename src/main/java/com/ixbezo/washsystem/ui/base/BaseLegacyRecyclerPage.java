/*
 * Deprecated fragment base that, in initViews, binds a RecyclerView to a PagedListLoader with
 * paging always on. It wraps the subclass's click listener to add single selection for items that
 * implement BaseSeletable. On each click it clears the previous selection, marks the clicked item,
 * refreshes the list and then calls the subclass listener. The context comes from the host
 * activity and the page size is fixed at 10.
 */
package com.ixbezo.washsystem.ui.base;

import app.request.PagedListLoader;

import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.listener.UiLoadingExt;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.ArrayList;

/**
 * The page contains a RecyclerView.
 */
@Deprecated
public abstract class BaseLegacyRecyclerPage<T> extends BaseDataFragment implements UiLoadingExt, Listable {


    public PagedListLoader<T> dataHolder = null;
    public ArrayList<T> items = null;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * The last clicked selectable item; null until the first such click.
     */
    public BaseSeletable selectedItem = null;

    @Override
    public final UiLoadingExt loading() {
        return this;
    }

    public abstract RecyclerView createRecyclerView();

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter(ArrayList<T> items);

    public abstract OnItemClickListener createItemClickListener();

    public abstract PagedListLoader<T> createDataHolder();

    @Override
    public final int pageSize() {
        return 10;
    }

    @Override
    public final Context context() {
        return hostActivity;
    }

    @Override
    public void initViews(View view) {
        recyclerView = createRecyclerView();
        dataHolder = createDataHolder();
        items = dataHolder.items;
        // Always on here, whereas BaseLegacyListActivity turns paging off for one page.
        dataHolder.pagingEnabled = true;
        adapter = createAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        final OnItemClickListener itemClickListener = createItemClickListener();
        // The wrapper is added only when a listener exists, so without one there is no selection
        // highlighting either.
        if (itemClickListener != null) {
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                    // 对于可选择的数据，需要设置选中效果
                    final T item = items.get(position);
                    // position indexes items, the same list the adapter shows; items that are not
                    // BaseSeletable skip straight to the subclass listener.
                    if (item instanceof BaseSeletable) {
                        BaseSeletable selectedItem = (BaseSeletable) item;

                        // With A selected, a click on B clears A and marks B; a second click on B
                        // is equal to the selection, so nothing is cleared and B stays selected.
                        if (BaseLegacyRecyclerPage.this.selectedItem != null && !BaseLegacyRecyclerPage.this.selectedItem.equals(selectedItem)) {
                            // New selection state, make them unselected.
                            BaseLegacyRecyclerPage.this.selectedItem.setSelected(false);
                        }

                        selectedItem.setSelected(true);
                        BaseLegacyRecyclerPage.this.selectedItem = selectedItem;
                        // Rebinds every row so both the old and the new selection redraw; this is
                        // the adapter passed to the callback, which shadows the field.
                        adapter.notifyDataSetChanged();
                    }

                    if (itemClickListener != null) {
                        itemClickListener.onSimpleItemClick(adapter, itemView, position);
                    }
                }
            });
        }
    }
}
