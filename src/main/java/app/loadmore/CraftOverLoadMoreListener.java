/*
 * Answers every load-more request from a CraftOverListHelper's adapter by posting a task to its
 * RecyclerView that calls loadMoreEnd, so the list never pages beyond what it was given.
 */
package app.loadmore;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class CraftOverLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final CraftOverListHelper helper;

    public CraftOverLoadMoreListener(CraftOverListHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLoadMoreRequested() {
        helper.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                helper.getClass();
                helper.adapter.loadMoreEnd();
            }
        });
    }
}
