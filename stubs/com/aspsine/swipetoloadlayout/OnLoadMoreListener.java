// Stand-in for the unserved library com.aspsine.swipetoloadlayout: called when the list is pulled up to load more.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
