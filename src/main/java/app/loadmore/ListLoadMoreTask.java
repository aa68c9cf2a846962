package app.loadmore;

// Ends loading once everything is loaded, otherwise asks the callback for the next page.
public final class ListLoadMoreTask implements Runnable {
    public final ListLoadMoreListener listener;

    public ListLoadMoreTask(ListLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if(listener.helper.isAllLoaded()) {
            listener.helper.adapter.loadMoreEnd();
        } else {
            // The callback is used without a null check, so ListHelper needs a callback whenever
            // load more fires.
            listener.helper.callback.onLoad(false, listener.helper);
        }
    }
}
