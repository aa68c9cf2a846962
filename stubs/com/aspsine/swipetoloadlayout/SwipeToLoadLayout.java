// Stand-in for the unserved library com.aspsine.swipetoloadlayout: holds a scrolling list and a load-more footer; pulling the list down refreshes, pulling it up at its end loads more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private View target;
    private View footer;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private int footerOffset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Same as setOnLoadMoreListener. */
    public void a(OnLoadMoreListener listener) {
        setOnLoadMoreListener(listener);
    }

    /** Turns pull-down refresh on or off. */
    public void a(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Turns pull-up load-more on or off. */
    public void b(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Starts or ends refreshing. */
    public void c(boolean refreshing) {
        if (this.refreshing == refreshing) return;
        this.refreshing = refreshing;
        // Here onRefresh runs at once and no header moves. The library's layout first scrolls its
        // refresh header into view, then calls onRefresh.
        if (refreshing && refreshListener != null) refreshListener.onRefresh();
    }

    /** Starts or ends loading more. */
    public void d(boolean loading) {
        if (loadingMore == loading) return;
        loadingMore = loading;
        SwipeLoadMoreFooterLayout f = footer instanceof SwipeLoadMoreFooterLayout ? (SwipeLoadMoreFooterLayout) footer : null;
        if (loading) {
            if (f != null) f.a();
            showFooter(true);
            if (loadMoreListener != null) loadMoreListener.onLoadMore();
        } else {
            if (f != null) f.d();
            showFooter(false);
            if (f != null) f.e();
        }
    }

    private void showFooter(boolean show) {
        if (footer == null) return;
        // The footer jumps into place in one layout pass; the library's layout scrolls it with an
        // animation.
        footerOffset = show ? footer.getMeasuredHeight() : 0;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This stub takes the footer by type and the first other child as the list. The library's
        // layout looks its children up by the ids swipe_refresh_header, swipe_target and
        // swipe_load_more_footer.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeLoadMoreFooterLayout) footer = child;
            else if (target == null) target = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (footer != null) {
            measureChild(footer, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (target != null) {
            target.layout(left, top - footerOffset, left + target.getMeasuredWidth(), top - footerOffset + target.getMeasuredHeight());
        }
        if (footer != null) {
            int footerTop = bottom - footerOffset;
            footer.layout(left, footerTop, left + footer.getMeasuredWidth(), footerTop + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (refreshing || loadingMore || target == null) break;
                if (dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1)) dragging = true;
                if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) {
                    dragging = true;
                    if (footer instanceof SwipeLoadMoreFooterLayout) ((SwipeLoadMoreFooterLayout) footer).b();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dy < 0 && footer instanceof SwipeLoadMoreFooterLayout) {
                    ((SwipeLoadMoreFooterLayout) footer).a((int) dy, false, loadMoreEnabled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (footer instanceof SwipeLoadMoreFooterLayout && dy < 0) ((SwipeLoadMoreFooterLayout) footer).c();
                    // In this stub, any pull past the touch slop starts refreshing or loading on
                    // release. The library's layout needs the pull to pass its refresh or
                    // load-more trigger offset, and otherwise springs back.
                    if (dy > 0 && refreshEnabled) c(true);
                    else if (dy < 0 && loadMoreEnabled) d(true);
                }
                return true;
            default:
                return true;
        }
    }
}
