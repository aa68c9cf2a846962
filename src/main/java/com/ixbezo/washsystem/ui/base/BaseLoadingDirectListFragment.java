/*
 * Base fragment that shows the list held by a RawGenericDirectPageQueryer in a RecyclerView.
 * initData takes the RecyclerView and the queryer from the subclass, builds the subclass adapter
 * on the queryer's list and sets the layout manager. When the subclass supplies a click listener,
 * a wrapper first moves single selection to the clicked item if it is a BaseSeletable, then
 * forwards the click. The fragment serves as its own loading UI and reports a page size of 10.
 */
package com.ixbezo.washsystem.ui.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.http.RawGenericDirectPageQueryer;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.listener.UiLoadingExt;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class BaseLoadingDirectListFragment <T> extends BSReturnFragment implements UiLoadingExt, Listable {


    Type type;
    public RecyclerView.LayoutManager getLayoutManager()
    {
        return new LinearLayoutManager(mContext);
    }
    public RawGenericDirectPageQueryer<T> request = null;
    protected ArrayList<T> list = null;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    protected RecyclerView rcv;
    @Override
    public Context context() {
        return mContext;
    }

    @Override
    public void initData(View view) {
        // Without a queryer, no adapter is set and list and adapter stay null, but the layout
        // manager and click handling are still installed.
        rcv = getRcv();
        request = getRequest();
        if (request!= null)
        {
            // The adapter is built on the list object returned by getList, and the click wrapper
            // reads items from that same list.
            list = request.getList();
            adapter = getAdapter(list);
            rcv.setAdapter(adapter);
        }
        rcv.setLayoutManager(getLayoutManager());
        OnItemClickListener l = getOnItemClick();
        if (l != null)
        {
            rcv.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //说明是可选择对象
                    T obj = list.get(position);
                    // Keeps at most one item marked: the previously clicked item is cleared unless
                    // it equals the new one. For example, clicking row 2 and then row 5 leaves row
                    // 2 unselected and row 5 selected, and the whole list is redrawn.
                    if (obj instanceof BaseSeletable)
                    {
                        BaseSeletable selectable = (BaseSeletable)obj;
                        if (lastClickedItem == null || lastClickedItem.equals(selectable))
                        {
                            ;
                        }
                        else
                        {
                            lastClickedItem.setSelected(false);

                        }
                        selectable.setSelected(true);
                        lastClickedItem = selectable;

                        adapter.notifyDataSetChanged();
                    }
                    // The subclass listener runs after any selection change, for every item type.
                    l.onSimpleItemClick(adapter,view,position);
                }
            });
        }
    }

    protected BaseSeletable lastClickedItem = null;

    /**
     * Unlike BaseLoadingListFragment, initData here never passes this value to the queryer.
     */
    public boolean isPagize() {
        return true;
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter(ArrayList<T> list);

    public abstract RecyclerView getRcv();

    public abstract RawGenericDirectPageQueryer<T> getRequest();

    public abstract OnItemClickListener getOnItemClick();

    @Override
    public UiLoadingExt loading() {
        return this;
    }

    /**
     * Page size reported through Listable; subclasses override it to ask for other sizes.
     */
    @Override
    public int pageSize() {
        return 10;
    }
}
