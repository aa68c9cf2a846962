/*
 * Deprecated base activity for list screens that, in initData, wires a RecyclerView to a
 * PagedListLoader. Subclasses supply the view, loader, adapter and an optional click listener.
 * This class hands the loader's item list to the adapter, sets paging from isLoadEnabled and fixes
 * the page size at 10.
 */
package com.ixbezo.washsystem.ui.base;

import app.request.PagedListLoader;

import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.listener.UiLoadingExt;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.ui.ClearSubmitListPage;

import java.util.ArrayList;

@Deprecated
public abstract class BaseLegacyListActivity<T> extends BaseLoadingEnjectActivity implements UiLoadingExt, Listable{



    public PagedListLoader<T> dataHolder = null;
    public ArrayList<T> items =null;

    public RecyclerView recyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;

    @Override
    public final UiLoadingExt loading() {
        return this;
    }

    public abstract RecyclerView createRecyclerView();

    @Override
    public void initData(Bundle bundle) {
        recyclerView = createRecyclerView();
        dataHolder = createDataHolder();
        // The same list object the loader fills, so the adapter shows whatever the loader adds.
        items = dataHolder.items;
        // Paging is off for ClearSubmitListPage instances and on for all others.
        dataHolder.pagingEnabled =isLoadEnabled();
        adapter = createAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        OnItemClickListener clickListener = createItemClickListener();
        // With a null listener no click handling is added.
        if (clickListener!=null)recyclerView.addOnItemTouchListener(clickListener);
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter(ArrayList<T> items);

    public abstract OnItemClickListener createItemClickListener();

    public abstract PagedListLoader<T> createDataHolder();

    public boolean isLoadEnabled() {
        return !(this instanceof ClearSubmitListPage);
    }

    @Override
    public final Context context() {
        return this;
    }

    @Override
    public final int pageSize() {
        return 10;
    }

    /**
     * Final and empty, so all setup stays in initData and the factory methods it calls.
     */
    @Override
    public final void bindViews(final Bundle bundle) {
    }
}
