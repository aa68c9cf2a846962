/*
 * Base activity for a paged list screen: initData creates the RecyclerView, then the presenter,
 * then an adapter over the list the presenter returns, and attaches the adapter, a layout manager
 * and an optional item touch listener. The activity itself is the context and loading UI it
 * reports, and it asks for pages of 10 items.
 */
package com.ixbezo.washsystem.ui.base;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import provider.ContextProvider;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.listener.UiLoadingExt;
import com.ixbezo.washsystem.entity.RawQueryEntity;
import com.ixbezo.washsystem.http.RawGenericPageTotalQueryer;

import java.util.ArrayList;

public abstract class BaseLoadingListPage1<T> extends BaseLoadingEnjectActivity implements ContextProvider, UiLoadingExt, Listable {
    protected RecyclerView recyclerView;


    protected BaseQuickAdapter<RawQueryEntity, BaseViewHolder> adapter;


    protected RawGenericPageTotalQueryer<RawQueryEntity> presenter = null;
    protected ArrayList<RawQueryEntity> dataList=null;



    @Override
    public void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView= createRecyclerView();
        // The presenter has to exist before getAdapter is called, since the adapter is built over
        // the list it returns.
        presenter = createPresenter();
        dataList=presenter.getList();
        adapter =getAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(createLayoutManager());
        com.chad.library.adapter.base.listener.OnItemClickListener touchListener = createItemTouchListener();
        // Subclasses can return null to skip the item listener.
        if(touchListener!=null) {
          recyclerView.addOnItemTouchListener(touchListener);
        }
    }

    /**
     * Defaults to a vertical list; subclasses override this for another layout.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected abstract com.chad.library.adapter.base.listener.OnItemClickListener createItemTouchListener();

    @Override
    public int pageSize() {
        return 10;
    }

    @Override
    public UiLoadingExt loading() {
        return this;
    }

    @Override
    public Context context() {
        return this;
    }


    protected abstract RecyclerView createRecyclerView();

    protected abstract RawGenericPageTotalQueryer<RawQueryEntity> createPresenter() ;

    public abstract BaseQuickAdapter<RawQueryEntity, BaseViewHolder> getAdapter(ArrayList<RawQueryEntity> dataList);



}
