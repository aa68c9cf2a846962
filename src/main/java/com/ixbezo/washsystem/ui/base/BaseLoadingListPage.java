/*
 * Deprecated activity counterpart of the list fragments, built on BaseLoadingEnjectActivity.
 * initData connects the subclass RecyclerView, queryer and adapter, passes isPagize to the queryer
 * and sets the layout manager, while bindViews does nothing. The subclass click listener is
 * attached unchanged, with no selection tracking. The page serves as its own loading UI and
 * reports a page size of 10.
 */
package com.ixbezo.washsystem.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.http.RawGenericPageTotalQueryer;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.listener.UiLoadingExt;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Deprecated
public abstract class BaseLoadingListPage <T> extends BaseLoadingEnjectActivity implements UiLoadingExt, Listable {


    Type type;
    public RecyclerView.LayoutManager getLayoutManager()
    {
        return new LinearLayoutManager(this);
    }
    protected RawGenericPageTotalQueryer<T> request = null;
    protected ArrayList<T> list = null;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    protected RecyclerView rcv;
    @Override
    public Context context() {
        return this;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rcv = getRcv();
        request = getRequest();
        // Without a queryer, list and adapter stay null and only the layout manager and listener
        // are set.
        if (request!= null)
        {
            list = request.getList();
            request.setPagize(isPagize());
            adapter = getAdapter(list);
            rcv.setAdapter(adapter);
        }
        rcv.setLayoutManager(getLayoutManager());
        OnItemClickListener l = getOnItemClick();
        if (l != null)
        {
            // Added as given, so selection marking is left to the subclass listener.
            rcv.addOnItemTouchListener(l);
        }
    }

    public boolean isPagize() {
        return true;
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter(ArrayList<T> list);

    public abstract RecyclerView getRcv();

    public abstract RawGenericPageTotalQueryer<T> getRequest();

    public abstract OnItemClickListener getOnItemClick();

    @Override
    public UiLoadingExt loading() {
        return this;
    }

    @Override
    public int pageSize() {
        return 10;
    }
}
