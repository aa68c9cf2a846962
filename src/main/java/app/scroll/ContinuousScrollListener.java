/*
 * Scroll listener bound to one QMUIContinuousNestedBottomRecyclerView. Both callbacks are empty,
 * so attaching it only keeps that view reference.
 */
package app.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomRecyclerView;

/**
 * 持续滚动监听器，监听 RecyclerView 的滚动状态和滚动事件
 */
public final class ContinuousScrollListener extends RecyclerView.OnScrollListener {
    // 被监听的 RecyclerView
    public final QMUIContinuousNestedBottomRecyclerView recyclerView;

    /**
     * The stored view may differ from the RecyclerView passed to each callback; neither is used.
     */
    public ContinuousScrollListener(QMUIContinuousNestedBottomRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // 无需处理
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // 无需处理
    }
}
