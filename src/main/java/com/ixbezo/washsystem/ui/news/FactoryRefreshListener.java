/*
 * Pull-to-refresh handler for FactoryPage that clears the search box first and then calls
 * reloadList, which resets paging and requests the first page again.
 */
package com.ixbezo.washsystem.ui.news;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FactoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FactoryPage factoryPage;

    public FactoryRefreshListener(FactoryPage factoryPage) {
        this.factoryPage = factoryPage;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        FactoryPage factoryPage = this.factoryPage;
        factoryPage.searchInput.setText("");
        factoryPage.reloadList();
    }
}
