/*
 * Scrolls a RecyclerView down 2 pixels per animation frame, like a slow ticker. setEnable(true)
 * sets the master switch and calls startScroll. startScroll begins a frame loop of scrollRunnable
 * only if the list can still scroll down. A drag gesture sets isPausedByTouch and stops the loop.
 * When scrolling goes idle after a touch, the loop restarts 1.5 seconds later. At the bottom the
 * list smooth-scrolls back to item 0 and tries to start again after 2 seconds. Three flags shared
 * by the scroll listener, startScroll and scrollRunnable decide whether a frame keeps going:
 * isAutoScrollingEnabled, isPausedByTouch and isRunning.
 */
package com.ixbezo.washsystem.ui.StocksView.manager;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 表格自动滚动管理器
 * 支持：自动向下轮播、底部停留、到底重置、触摸暂停、手指离开延迟恢复
 */
public class AutoScrollManager {
    final RecyclerView recyclerView;

    // --- 可配置参数 ---
    private final int scrollSpeed = 2;           // 每帧滚动像素
    private final int bottomDelayMillis = 2000;   // 滚到底部后停留时间
    private final int resumeDelayMillis = 1500;   // 手指离开后延迟多久恢复滚动

    // --- 状态变量 ---
    boolean isAutoScrollingEnabled = false;      // 总开关
    boolean isPausedByTouch = false;             // 是否被触摸暂停
    /**
     * Guards against two frame loops running at once; startScroll checks it both before and inside
     * its post.
     */
    boolean isRunning = false;                   // 当前是否在滚动循环中

    OnScrollStateChangeListener stateChangeListener;

    public interface OnScrollStateChangeListener {
        void onUserTouchStart();    // 用户触摸，自动滚动被强制停止
        void onAutoScrollResumed(); // 用户离开，且延迟时间已到，准备恢复滚动
    }

    public AutoScrollManager(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        initScrollListener();
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a finger drag counts as touch; the settling caused by
                // smoothScrollToPosition does not pause anything.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // --- 用户触摸屏幕 ---
                    // 1. 立即停止循环
                    isPausedByTouch = true;
                    stopScroll();
                    if (stateChangeListener != null) stateChangeListener.onUserTouchStart();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // --- 用户停止触摸 (IDLE) ---
                    if (isPausedByTouch) {
                        isPausedByTouch = false; // 先解除触摸锁，允许逻辑继续
                        // 2. 延迟一段时间后，尝试恢复滚动
                        recyclerView.postDelayed(() -> {
                            if (stateChangeListener != null) {
                                stateChangeListener.onAutoScrollResumed();
                            }
                            startScroll();
                        }, resumeDelayMillis);
                    }
                }
            }
        });
    }

    /**
     * 内部停止滚动逻辑
     */
    void stopScroll() {
        isRunning = false;
        recyclerView.removeCallbacks(scrollRunnable);
    }

    /**
     * 销毁管理器
     */
    public void destroy() {
        isAutoScrollingEnabled = false;
        stopScroll();
        // This removes every scroll listener on the RecyclerView, not just the one added here.
        recyclerView.clearOnScrollListeners();
        stateChangeListener = null;
    }

    /**
     * 外部控制：开启或关闭自动滚动功能
     */
    public void setEnable(boolean enable) {
        this.isAutoScrollingEnabled = enable;
        if (enable) {
            startScroll();
        } else {
            stopScroll();
        }
    }

    public void setStateChangeListener(OnScrollStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    /**
     * 开始或继续滚动
     */
    public void startScroll() {
        if (!isAutoScrollingEnabled || isPausedByTouch || isRunning) return;

        // Deferring to a post lets the check run after pending layout, so canScrollVertically
        // reflects current content.
        recyclerView.post(() -> {
            if (isRunning) return;
            // 只有内容超过一屏且不在底部时才开始
            if (recyclerView.canScrollVertically(1)) {
                isRunning = true;
                ViewCompat.postOnAnimation(recyclerView, scrollRunnable);
            } else {
                // isRunning stays false when the content fits one screen or is already at the
                // bottom, so a later startScroll can try again.
                isRunning = false;
            }
        });
    }

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked on every frame, so a disable or drag ends the loop at the next frame even if
            // a callback was already queued.
            if (!isAutoScrollingEnabled || isPausedByTouch) {
                isRunning = false;
                return;
            }

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null || adapter.getItemCount() <= 0) {
                isRunning = false;
                return;
            }

            // 如果 RV 正在布局计算，稍后再试
            if (recyclerView.isComputingLayout()) {
                // Reposting without scrolling skips this frame and retries on the next one.
                ViewCompat.postOnAnimation(recyclerView, this);
                return;
            }

            if (recyclerView.canScrollVertically(1)) {
                try {
                    recyclerView.scrollBy(0, scrollSpeed);
                    // At 60 frames per second, 2 pixels per frame is about 120 pixels per second.
                    ViewCompat.postOnAnimation(recyclerView, this);
                } catch (Exception e) {
                    // After a failure the loop stays stopped until some caller invokes startScroll
                    // again.
                    isRunning = false;
                    e.printStackTrace();
                }
            } else {
                isRunning = false;
                // 到达底部，执行复位逻辑
                if (recyclerView.computeVerticalScrollOffset() > 0 && adapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(0);
                    // 停留一段时间后再次开始新的循环
                    recyclerView.postDelayed(() -> startScroll(), bottomDelayMillis);
                }
            }
        }
    };
}
