/*
 * Drives paging and auto-scroll for the stocks list. When scrolling comes to rest at the bottom,
 * it asks the fragment for more stocks after one second. Otherwise it restarts the fragment's
 * auto-scroll after 1.5 seconds. The isScrolling flag is set while the user drags, and it keeps
 * onScrolled from requesting pages during a manual drag.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment.boss;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final StocksViewFragment fragment;
    /**
     * True from the start of a drag until the next idle state.
     */
    public boolean isScrolling = false;

    public LoadMoreScrollListener(StocksViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isScrolling = false;
                // canScrollVertically(1) is false only at the bottom edge, so this branch asks for
                // the next page with requestStocks(false).
                if (!recyclerView.canScrollVertically(1)) {
                    fragment.listRecyclerView.postDelayed(() -> fragment.requestStocks(false), 1000);
                } else {
                    // Clearing every pending handler message first means repeated idle events
                    // leave just one auto-scroll scheduled.
                    fragment.handler.removeCallbacksAndMessages(null);
                    fragment.handler.postDelayed(fragment::startAutoScroll, 1500);
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isScrolling = true;
            }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Movement from a user drag is ignored here, because the idle callback handles that case.
        if (isScrolling)
            return;
        if (!recyclerView.canScrollVertically(1)) {
            //到达底部在加载
            fragment.listRecyclerView.postDelayed(() -> fragment.requestStocks(false), 1000);
        }
    }
}
