/*
 * Pull-to-refresh handler for the article page that empties the page's search box and then calls
 * reloadList on the same page.
 */
package com.ixbezo.washsystem.ui.news;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ArticleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ArticlePage page;

    public ArticleRefreshListener(ArticlePage page) {
        this.page = page;
    }

    @Override
    public final void onRefresh() {
        ArticlePage page = this.page;
        // The box is emptied before reloadList runs, so the reload sees an empty search field
        // rather than the last typed text.
        page.searchInput.setText("");
        page.reloadList();
    }
}
