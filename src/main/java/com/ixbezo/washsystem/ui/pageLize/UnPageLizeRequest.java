/*
 * Drives a RecyclerView through a multi-type adapter whose rows are Tablizable items, with an
 * optional separate header frame. After construction, which hides the frame, init or
 * initWithoutInitHeaderPart creates the list, installs the adapter, a vertical LinearLayoutManager
 * and a pinned-header decoration. An UnPageLizable source is given this object by loadData and
 * fills it through addTablizeIntoList, addTablizeIntoRawList and addHeaderPartData. newRequest
 * wipes both lists and the source's state, hides the header, repaints, then asks for a refresh
 * load.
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

import java.util.ArrayList;
import java.util.List;

public class UnPageLizeRequest<T> {
    /**
     * Gets list through setNewData; when it also implements HeaderIndependent, it builds and fills
     * fixedHeaderLL.
     */
    private final BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder> mAdapter;

    /**
     * Null until init or initWithoutInitHeaderPart runs, so listSize and addTablizeIntoList need
     * one of them called first.
     */
    private ArrayList<Tablizable> list;
    private final RecyclerView plv;
    private PinnedHeaderItemDecoration mHeaderItemDecoration;
    private final boolean isShowPinned = true;
    /**
     * May be null; every method that touches it checks first.
     */
    private final FrameLayout fixedHeaderLL;
    /**
     * May be null, in which case loadData does nothing and newRequest only clears and repaints.
     */
    private final UnPageLizable request;

    public ArrayList<Tablizable> getList() {
        return list;
    }

    public int listSize() {
        return list.size();
    }

    public UnPageLizeRequest(FrameLayout fixedHeaderLL, UnPageLizable request, BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder> adapter, RecyclerView plv) {
        this.request = request;
        this.mAdapter = adapter;
        this.plv = plv;
        this.fixedHeaderLL = fixedHeaderLL;
        // Hidden from the start so the frame shows only once addHeaderPartData has data for it.
        if (fixedHeaderLL != null) {
            fixedHeaderLL.setVisibility(View.GONE);
        }
    }

    public void init(Context context) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Header preparation needs both an adapter with separate-header support and a non-null
        // frame.
        if (mAdapter instanceof HeaderIndependent) {
            if (fixedHeaderLL != null) {
                ((HeaderIndependent) mAdapter).initHeaderPart(fixedHeaderLL);
            }
        }
        // The adapter is given this object's list field itself, the same one later appends and
        // newRequest act on.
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
            // The offset equals the adapter's header view count now; header views added later are
            // not included.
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
            // Without HeaderIndependent the frame stays hidden even though header data was passed
            // in.
            fixedHeaderLL.setVisibility(View.GONE);
        }

    }

    /**
     * @param initHeader 是否初始化分离式头部
     */
    public void initWithoutInitHeaderPart(Context context, boolean initHeader) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // initHeader false skips initHeaderPart, so a frame already built is reused as is.
        if (initHeader) {
            if (mAdapter instanceof HeaderIndependent) {
                if (fixedHeaderLL != null) {
                    ((HeaderIndependent) mAdapter).initHeaderPart(fixedHeaderLL);
                }
            }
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

    public void addTablizeIntoList(Tablizable tablizable) {
        // preToggleData runs before the item is stored, so a Toggleable enters the list already
        // prepared.
        if (tablizable instanceof Toggleable) {
            ((Toggleable) tablizable).preToggleData();
        }
        list.add(tablizable);
    }

    /**
     * Raw source data kept alongside list; appended by addTablizeIntoRawList and cleared only in
     * newRequest.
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
            // The source gets this object so it can append rows and header data through the public
            // methods.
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
        // Requires an earlier init call, since list starts null. Clearing, resetting the source
        // and hiding the header all happen before notifyDataSetChanged, so the view is empty
        // before the refresh load is requested.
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
