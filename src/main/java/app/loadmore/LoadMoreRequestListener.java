/*
 * Posts the check to the helper's RecyclerView so it runs later on the main thread with the
 * current loadedItems and total; the callback is not null-checked, so a helper built with a null
 * callback throws here.
 */
package app.loadmore;

import com.chad.library.adapter.base.BaseQuickAdapter;

// Ends loading once everything is loaded, otherwise asks the callback for the next page.
public final class LoadMoreRequestListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final LoadMoreHelper helper;

    public LoadMoreRequestListener(LoadMoreHelper helper) {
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
