/*
 * Pull-to-refresh listener for the hire page: it clears the search box and then calls reloadData.
 * HireListCallback.fillParams reads that box, so a load it builds after this sends an empty search
 * term.
 */
package com.ixbezo.washsystem.ui.news;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 招工页面的下拉刷新监听
 */
public final class HireRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HirePage hirePage;

    public HireRefreshListener(HirePage hirePage) {
        this.hirePage = hirePage;
    }

    @Override
    public final void onRefresh() {
        HirePage page = this.hirePage;
        page.searchEdit.setText("");
        page.reloadData();
    }
}
