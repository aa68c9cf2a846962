/*
 * Posts the decision to the helper's RecyclerView so it runs later on the main thread and reads
 * total and loadedItems at that time; the callback is not null-checked, so a helper built with a
 * null ListCallback throws here.
 */
package app.loadmore;

import com.chad.library.adapter.base.BaseQuickAdapter;

// Ends loading once everything is loaded, otherwise asks the callback for the next page.
public final class HeaderedLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final HeaderedListHelper helper;

    public HeaderedLoadMoreListener(HeaderedListHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLoadMoreRequested() {
        helper.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(helper.isAllLoaded()) {
                    helper.adapter.loadMoreEnd();
                } else {
                    helper.callback.onLoad(false, helper);
                }
            }
        });
    }
}
