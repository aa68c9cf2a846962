/*
 * Binds a single-type BaseQuickAdapter over BaseSeletable items to a RecyclerView, with an
 * optional separate header frame managed through HeaderIndependent. An init method must run first:
 * it creates the list, attaches the adapter and layout manager and adds a pinned-header
 * decoration. Loading goes through the NoTableUnPageLizable source, which is given this object and
 * appends rows with addTablizeIntoList. The reset, newRequest and noRefreshRequest variants differ
 * in whether they clear the list, hide the header, repaint the adapter and which refresh flag they
 * pass. autoHideShowHeader decides whether the class itself toggles header visibility.
 */
package com.ixbezo.washsystem.ui.pageLize;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.ArrayList;

/**
 * 该类不支持多type视图
 */
public class UnPageLizeNoTableRequest<T extends BaseSeletable> {
    /**
     * Receives list through setNewData; if it implements HeaderIndependent, it also fills
     * fixedHeaderLL.
     */
    private final BaseQuickAdapter<T, BaseViewHolder> mAdapter;


    /**
     * Null until an init method runs, so listSize, addTablizeIntoList, reset and newRequest depend
     * on that call.
     */
    private ArrayList<T> list;
    private final RecyclerView plv;
    private PinnedHeaderItemDecoration mHeaderItemDecoration;
    private final boolean isShowPinned = true;
    private final FrameLayout fixedHeaderLL;
    private final NoTableUnPageLizable request;

    /**
     * When false, only reset with clearHeader true changes the frame's visibility; every other
     * method leaves it alone.
     */
    private boolean autoHideShowHeader = true;

    public ArrayList<T> getList() {
        return list;
    }

    public int listSize() {
        return list.size();
    }

    public UnPageLizeNoTableRequest(FrameLayout fixedHeaderLL, NoTableUnPageLizable request, BaseQuickAdapter<T, BaseViewHolder> adapter, RecyclerView plv) {
        this.request = request;
        this.mAdapter = adapter;
        this.plv = plv;
        this.fixedHeaderLL = fixedHeaderLL;
        // The field initialiser has already run, so autoHideShowHeader is true here and any given
        // frame is hidden; a later setAutoHideShowHeader call cannot undo that.
        if (fixedHeaderLL != null && autoHideShowHeader) {
            fixedHeaderLL.setVisibility(View.GONE);
        }
    }
    public UnPageLizeNoTableRequest(FrameLayout fixedHeaderLL, NoTableUnPageLizable request, BaseQuickAdapter<T, BaseViewHolder> adapter, RecyclerView plv,boolean autoHideShowHeader) {
        this.request = request;
        this.mAdapter = adapter;
        this.plv = plv;
        this.fixedHeaderLL = fixedHeaderLL;
        this.autoHideShowHeader=autoHideShowHeader;
        // This constructor uses the argument, so passing false leaves the frame's visibility as
        // the layout set it.
        if (fixedHeaderLL != null && autoHideShowHeader) {
            fixedHeaderLL.setVisibility(View.GONE);
        }
    }

    public void init(Context context) {
        // Passing null selects the default vertical LinearLayoutManager in the overload below.
        init(context, null);
    }

    /**
     * @param layoutManager 为空时使用纵向LinearLayoutManager
     */
    public void init(Context context, LinearLayoutManager layoutManager) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (mAdapter instanceof HeaderIndependent) {
            if (fixedHeaderLL != null) {
                ((HeaderIndependent) mAdapter).initHeaderPart(fixedHeaderLL);
            }
        }
        mAdapter.setNewData(list);
        plv.setAdapter(mAdapter);
        // A supplied manager is used as is, for example a horizontal one, while null falls back to
        // a vertical one.
        plv.setLayoutManager(layoutManager == null ? new LinearLayoutManager(context, RecyclerView.VERTICAL, false) : layoutManager);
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

    /**
     * @param initHeader 是否初始化分离式头部
     */
    public void initWithoutInitHeaderPart(Context context, boolean initHeader) {
        // Differs from init by making header preparation optional and by registering its own
        // load-more listener on plv.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (initHeader) {
            if (mAdapter instanceof HeaderIndependent) {
                if (fixedHeaderLL != null) {
                    ((HeaderIndependent) mAdapter).initHeaderPart(fixedHeaderLL);
                }
            }
        }
        mAdapter.setNewData(list);
        plv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        plv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check is posted to plv's message queue, so it runs after the current
                // load-more callback returns instead of inside it.
                plv.post(new Runnable() {
                    @Override
                    public void run() {
                        // Because isListOver returns true, each load-more request ends with
                        // loadMoreEnd and request.loadData is not reached.
                        if (isListOver()) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        request.loadData(false, UnPageLizeNoTableRequest.this);
                    }
                });
            }
        }, plv);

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

    /**
     * Returns this for chaining; it affects only later header calls, not visibility already set by
     * the constructor.
     */
    public UnPageLizeNoTableRequest<T> setAutoHideShowHeader(boolean autoHideShowHeader) {
        this.autoHideShowHeader = autoHideShowHeader;
        return this;
    }

    public void addHeaderPartData(Tablizable t) {
        if (fixedHeaderLL == null) {
            return;
        }
        if (mAdapter instanceof HeaderIndependent) {//如果支持分离式头部，则定义分离式头部
            ((HeaderIndependent) mAdapter).setHeaderPart(t, fixedHeaderLL);
            if (autoHideShowHeader)
            fixedHeaderLL.setVisibility(View.VISIBLE);
        } else {
            if (autoHideShowHeader)
            fixedHeaderLL.setVisibility(View.GONE);
        }

    }

    /**
     * 仅在头部未显示时设置头部
     */
    public void addHeaderPartDataOnce(Tablizable t) {
        // Visibility doubles as the "already set" mark: once the frame is shown, later calls are
        // ignored. With autoHideShowHeader false the frame is never shown here, so every call sets
        // the header part again while it stays hidden.
        if (fixedHeaderLL != null && fixedHeaderLL.getVisibility() != View.VISIBLE) {
            if (mAdapter instanceof HeaderIndependent) {//如果支持分离式头部，则定义分离式头部
                ((HeaderIndependent) mAdapter).setHeaderPart(t, fixedHeaderLL);
                if (autoHideShowHeader)
                fixedHeaderLL.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Appends the item without any preprocessing.
     */
    public void addTablizeIntoList(T t) {
        list.add(t);
    }

    public boolean isListOver() {
        return true;
    }

    public void loadData(boolean isRefresh) {
        if (request != null) {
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
     * Always repaints the adapter after clearing.
     */
    public void reset(boolean clearHeader) {
        reset(clearHeader, true);
    }

    /**
     * Clears list and the source's state without loading anything. clearHeader hides the frame
     * whatever autoHideShowHeader is. Passing refreshAdapter false leaves the old rows on screen
     * until the caller notifies the adapter.
     */
    public void reset(boolean clearHeader, boolean refreshAdapter) {
        list.clear();
        if (request != null) {
            request.resetOutterViarbles(this);
        }
        if (clearHeader) {
            if (fixedHeaderLL != null) {
                fixedHeaderLL.setVisibility(View.GONE);
            }
        }
        if (refreshAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 该方法会清空数据源，UI强制刷新
     */
    public void newRequest() {
        // Hides the header only when autoHideShowHeader is set, and always requests a load with
        // isRefresh true after the repaint.
        list.clear();
        if (request != null) {
            request.resetOutterViarbles(this);
        }
        if (fixedHeaderLL != null && autoHideShowHeader) {
            fixedHeaderLL.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        if (request != null) {
            request.loadData(true, this);
        }
    }

    public void newRequest(boolean clearHeader) {
        newRequest(clearHeader, true);
    }

    /**
     * reset(clearHeader) always repaints, and isRefresh is passed on as given, so newRequest(true,
     * false) clears the list and hides the header but requests a non-refresh load.
     */
    public void newRequest(boolean clearHeader, boolean isRefresh) {
        reset(clearHeader);
        if (request != null) {
            request.loadData(isRefresh, this);
        }
    }

    /**
     * 不清数据源，不隐藏表头，不强制刷新
     */
    public void noRefreshRequest() {
        // The source's state is reset but list is kept. The load runs only when both a header
        // frame and a source were given.
        if (request != null) {
            request.resetOutterViarbles(this);
        }
        if (fixedHeaderLL != null) {
            if (request != null) {
                request.loadData(false, this);
            }
        }
    }
}
