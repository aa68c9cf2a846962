/*
 * Drives a paged, load-more RecyclerView list whose shown rows are Tablizable, while fetched items
 * of type T are tracked apart from them for paging. A PageLizable callback does the fetching and
 * reports back through setTotalQuantity, the add methods and addPageIndex. rawList and
 * totalQuantity decide when paging stops; stickyList is a further store of T that reset clears
 * with the rest but paging ignores. init must run before reset or newRequest, since init creates
 * list, and rows added to it get any Toggleable preparation first.
 */
package com.ixbezo.washsystem.ui.pageLize;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;
import com.ixbezo.washsystem.ui.pageLize.inter.PageLizable;

import java.util.ArrayList;
import java.util.List;

public class PageLizeRequest<T> {
    FooterHandlder footerHandlder;
    private BaseViewHolder footerHolder;
    private final boolean isShowPinned = true;

    /**
     * Set by reset in place of the init listener; it calls loadData(false) directly, skipping the
     * post and the isListOver check.
     */
    protected BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener
            = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadData(false);
        }
    };

    public void loadData(boolean refresh) {
        if (request != null) {
            request.loadData(refresh, this);
        }
    }

    /**
     * 新的请求
     */
    public void newRequest() {
        reset();

        if (request != null) {
            request.loadData(true, this);
        }
    }

    /**
     * Resets like newRequest(), but passes willCheckDate as the callback's first argument where
     * newRequest() always passes true.
     */
    public void newRequest(boolean willCheckDate) {
        reset();

        if (request != null) {
            request.loadData(willCheckDate, this);
        }
    }


    public interface FooterHandlder {
        FrameLayout llFooter();

        void setHeaderPart(BaseViewHolder holder);
        void initOnce();
    }

    public void setFooter(FooterHandlder footerHandlder) {
        this.footerHandlder = footerHandlder;

        if (footerHandlder == null) {
            return;
        }

        ViewGroup group = footerHandlder.llFooter();

        if (group == null) {
            return;
        }

        // An empty container has not been filled yet; once it has children, initOnce is skipped on
        // later calls.
        if (group.getChildCount() == 0) {
            footerHandlder.initOnce();
        }

        if (footerHolder == null) {
            footerHolder = new BaseViewHolder(group);
        }

        footerHandlder.setHeaderPart(footerHolder);

    }

    public void addHeaderPartData(Tablizable data) {
        if (fixedHeaderLL == null) {
            return;
        }
        // Only an adapter that implements HeaderIndependent can bind the pane; otherwise the data
        // is ignored and the pane is hidden.
        if (mAdapter instanceof HeaderIndependent) {
            ((HeaderIndependent) mAdapter).setHeaderPart(data, fixedHeaderLL);
            fixedHeaderLL.setVisibility(View.VISIBLE);
        } else {
            fixedHeaderLL.setVisibility(View.GONE);
        }
    }

    private PageLizable request;
    /**
     * The constructor takes a raw adapter and stores it here unchecked; its rows are the
     * Tablizable items of list.
     */
    private BaseQuickAdapter<Tablizable, BaseViewHolder> mAdapter;
    private RecyclerView plv;

    private FrameLayout fixedHeaderLL;

    private int totalQuantity;
    List<T> rawList = new ArrayList<>();
    /**
     * Extra items of T filled through addSticksIntoStickyList; reset empties it, but isListOver
     * never looks at it.
     */
    List<T> stickyList = new ArrayList<>();

    private ArrayList<Tablizable> list;
    private PinnedHeaderItemDecoration mHeaderItemDecoration;

    public PageLizeRequest(FrameLayout fixedHeaderLL, PageLizable request, BaseQuickAdapter mAdapter, RecyclerView plv) {
        this.request = request;
        this.mAdapter = mAdapter;
        this.plv = plv;
        this.fixedHeaderLL = fixedHeaderLL;
        if (fixedHeaderLL != null) {
            fixedHeaderLL.setVisibility(View.GONE);
        }
    }

    public void addPageIndex() {
        mPageIndex++;
    }

    public void init(Context context) {
        initWithoutInitHeaderPart(context, true);
    }

    public void initWithoutInitHeaderPart(Context context, boolean initHeaderPart) {
        initWithoutInitHeaderPart(context, initHeaderPart, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void initWithoutInitHeaderPart(Context context, boolean initHeaderPart, RecyclerView.LayoutManager layoutManager) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Passing false skips the adapter's own header setup while addHeaderPartData still works.
        if (initHeaderPart && mAdapter instanceof HeaderIndependent && fixedHeaderLL != null) {
            ((HeaderIndependent) mAdapter).initHeaderPart(fixedHeaderLL);
        }

        mAdapter.setNewData(list);
        plv.setLayoutManager(layoutManager);
        plv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posted so the check runs after the current scroll or layout pass instead of
                // inside the adapter callback.
                plv.post(() -> {
                    if (PageLizeRequest.this.isListOver()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        PageLizeRequest.this.request.loadData(false, PageLizeRequest.this);
                    }
                });

            }
        }, plv);

        // BaseQuickAdapter turns load-more off when the first page does not fill the view.
        mAdapter.disableLoadMoreIfNotFullPage(plv);

        // item type 3 marks the pinned header rows
        mHeaderItemDecoration = new PinnedHeaderItemDecoration.Builder(3).disableHeaderClick(true).create();
        plv.addItemDecoration(mHeaderItemDecoration);
        // Offsets pinned-header positions by the adapter's header view count so they match data
        // positions.
        mHeaderItemDecoration.setDataPositionOffset(mAdapter.getHeaderLayoutCount());

    }

    /**
     * Pages count from 1; addPageIndex advances it and reset returns it to 1.
     */
    private int mPageIndex = 1;

    public List<T> rawList() {
        return rawList;
    }

    public ArrayList<Tablizable> getList() {
        return list;
    }

    public List<T> getStickyList() {
        return stickyList;
    }


    public int listSize() {
        return this.list.size();
    }

    public Object pageIndex() {
        return mPageIndex;
    }

    /**
     * 返回true代表数据载入完毕 单位是条目数 即rawList.size>= totalQuantity
     *
     * @return bool
     */
    public boolean isListOver() {
        // Read as (totalQuantity == 0 || size < totalQuantity) ? false : true. With totalQuantity
        // 20, 19 items in rawList give false and 20 give true; while totalQuantity is 0 it stays
        // false, so the init listener keeps requesting pages whenever load-more fires.
        return totalQuantity == 0 || (rawList.size() < totalQuantity) ? false : true;
    }

    public void reset() {
        mPageIndex = 1;
        totalQuantity = 0;
        list.clear();
        rawList.clear();
        stickyList.clear();

        if (request != null) {
            request.resetOutterViarbles(this);
        }

        if (footerHandlder != null && footerHandlder.llFooter() != null) {
            footerHandlder.llFooter().setVisibility(View.GONE);
        }

        if (fixedHeaderLL != null) {
            fixedHeaderLL.setVisibility(View.GONE);
        }

        mAdapter.notifyDataSetChanged();

        // disableLoadMoreIfNotFullPage in init may have turned load-more off; a new sequence needs
        // it back on.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(requestLoadMoreListener, plv);
    }

    public void addTablizeIntoList(Tablizable info) {
        // Toggleable rows run preToggleData before they enter list, so they are prepared before
        // the adapter binds them.
        if (info instanceof Toggleable) {
            ((Toggleable) info).preToggleData();
        }

        this.list.add(info);
    }

    public void setTotalQuantity(int size) {
        this.totalQuantity = size;
    }

    public void addTablizeIntoRawList(List<T> t) {
        this.rawList.addAll(t);
    }

    public void addSticksIntoStickyList(T t) {
        this.stickyList.add(t);
    }
    public void addSticksIntoStickyList(List<T> t) {
        this.stickyList.addAll(t);
    }

}
