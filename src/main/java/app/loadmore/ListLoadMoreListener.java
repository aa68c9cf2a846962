package app.loadmore;

import com.chad.library.adapter.base.BaseQuickAdapter;

// Defers the load-more decision for ListHelper until the list has been laid out.
public final class ListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final ListHelper helper;

    public ListLoadMoreListener(ListHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLoadMoreRequested() {
        // A new task is posted for each request, and it reads the helper's state only when it
        // runs.
        helper.recyclerView.post(new ListLoadMoreTask(this));
    }
}
