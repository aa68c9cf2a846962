// Stand-in for the unserved library com.aspsine.swipetoloadlayout: called when the list is pulled down to refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
