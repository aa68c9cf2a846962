/*
 * Binds a RecyclerView to a multi-type adapter over a list of TablizeMultItem, with an optional
 * separate header frame above it. The constructor hides that frame, and init or
 * initWithoutInitHeaderPart then creates the list, attaches the adapter with a vertical
 * LinearLayoutManager and adds a pinned-header decoration. The UnPageLizableInMultItem source is
 * handed this object through loadData, and it pushes rows back with addTablizeIntoList and
 * addTablizeIntoRawList and header data with addHeaderPartData. newRequest empties both lists,
 * resets the source, hides the header, repaints, and then asks for a refresh load.
 */
package com.ixbezo.washsystem.ui.pageLize;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;
import com.ixbezo.washsystem.listener.TablizeMultItem;

import java.util.ArrayList;
import java.util.List;

public class UnPageLizeMultItemRequest<T> {
    /**
     * Gets this object's list through setNewData during init; when it also implements
     * HeaderIndependent, it builds and fills fixedHeaderLL.
     */
    private final BaseMultiItemQuickAdapter<TablizeMultItem, BaseViewHolder> mAdapter;

    /**
     * Null until an init method runs, so listSize and addTablizeIntoList need one called first.
     */
    private ArrayList<TablizeMultItem> list;
    private final RecyclerView plv;
    private PinnedHeaderItemDecoration mHeaderItemDecoration;
    private final boolean isShowPinned = true;
    /**
     * Optional frame for the separate header; every use checks it for null. It is hidden at
     * construction and by newRequest, and only addHeaderPartData shows it.
     */
    private final FrameLayout fixedHeaderLL;
    /**
     * Data source that receives this object; when it is null, loadData and newRequest clear state
     * but load nothing.
     */
    private final UnPageLizableInMultItem request;

    public ArrayList<TablizeMultItem> getList() {
        return list;
    }

    public int listSize() {
        return list.size();
    }

    public UnPageLizeMultItemRequest(FrameLayout fixedHeaderLL, UnPageLizableInMultItem request, BaseMultiItemQuickAdapter<TablizeMultItem, BaseViewHolder> adapter, RecyclerView plv) {
        this.request = request;
        this.mAdapter = adapter;
        this.plv = plv;
        this.fixedHeaderLL = fixedHeaderLL;
        // Starting hidden means the frame appears only after addHeaderPartData supplies header
        // data.
        if (fixedHeaderLL != null) {
            fixedHeaderLL.setVisibility(View.GONE);
        }
    }

    public void init(Context context) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // The header part is prepared only when the adapter supports a separate header and a frame
        // was given.
        if (mAdapter instanceof HeaderIndependent) {
            if (fixedHeaderLL != null) {
                ((HeaderIndependent) mAdapter).initHeaderPart(fixedHeaderLL);
            }
        }
        // Hands the adapter this object's own list field, the one addTablizeIntoList appends to
        // and newRequest clears.
        mAdapter.setNewData(list);
        plv.setAdapter(mAdapter);
        plv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mAdapter.disableLoadMoreIfNotFullPage(plv);

        mHeaderItemDecoration =
                new PinnedHeaderItemDecoration
                        .Builder(3)
                        .disableHeaderClick(true)
                        .create();
        plv.addItemDecoration(mHeaderItemDecoration);
        if (isShowPinned) {
            // The offset is the adapter's header view count at this moment, so header views added
            // after init are not counted.
            mHeaderItemDecoration.setDataPositionOffset(mAdapter.getHeaderLayoutCount());
        }


    }

    public void addHeaderPartData(Tablizable t) {
        if (fixedHeaderLL == null) {
            return;
        }
        if (mAdapter instanceof HeaderIndependent) {//如果支持分离式头部，则定义分离式头部
            ((HeaderIndependent) mAdapter).setHeaderPart(t, fixedHeaderLL);
            fixedHeaderLL.setVisibility(View.VISIBLE);
        } else {
            // An adapter without separate-header support keeps the frame hidden even when header
            // data arrives.
            fixedHeaderLL.setVisibility(View.GONE);
        }

    }

    /**
     * @param initHeader 是否初始化分离式头部
     */
    public void initWithoutInitHeaderPart(Context context, boolean initHeader) {
        // Unlike init, header preparation depends on initHeader, so passing false leaves an
        // already-built frame untouched.
        if (initHeader) {
            if (mAdapter instanceof HeaderIndependent) {
                if (fixedHeaderLL != null) {
                    ((HeaderIndependent) mAdapter).initHeaderPart(fixedHeaderLL);
                }
            }
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        mAdapter.setNewData(list);
        plv.setAdapter(mAdapter);
        plv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mAdapter.disableLoadMoreIfNotFullPage(plv);
        mHeaderItemDecoration =
                new PinnedHeaderItemDecoration
                        .Builder(3)
                        .disableHeaderClick(true)
                        .create();
        plv.addItemDecoration(mHeaderItemDecoration);
        if (isShowPinned) {
            mHeaderItemDecoration.setDataPositionOffset(mAdapter.getHeaderLayoutCount());
        }

    }

    public void addTablizeIntoList(TablizeMultItem tablizable) {
        // Toggleable items get preToggleData before they enter the list, so their toggle state is
        // set up first.
        if (tablizable instanceof Toggleable) {
            ((Toggleable) tablizable).preToggleData();
        }
        list.add(tablizable);
    }

    /**
     * Unconverted source data kept beside list; appended by addTablizeIntoRawList and emptied only
     * by newRequest.
     */
    List<T> rawList = new ArrayList<>();

    public void addTablizeIntoRawList(List<T> rawList) {
        this.rawList.addAll(rawList);
    }

    public boolean isListOver() {
        return true;
    }

    public void loadData(boolean isRefresh) {
        if (request != null) {
            // Passes this object so the source can call back into addTablizeIntoList and
            // addHeaderPartData.
            request.loadData(isRefresh, this);
        }
    }

    protected BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadData(false);
        }
    };

    /**
     * 该方法会清空数据源，UI强制刷新
     */
    public void newRequest() {
        // Needs an init call first, because list is null until then. Both lists, the source's own
        // counters and the header are reset before notifyDataSetChanged, so the view is emptied
        // before the refresh load starts.
        list.clear();
        rawList.clear();
        if (request != null) {
            request.resetOutterViarbles(this);
        }
        if (fixedHeaderLL != null) {
            fixedHeaderLL.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        if (request != null) {
            request.loadData(true, this);
        }
    }

}
