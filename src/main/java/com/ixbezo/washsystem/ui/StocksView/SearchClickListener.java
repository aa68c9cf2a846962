/*
 * Search button handler for StocksViewPage that hides the soft keyboard and then reloads the data.
 */
package com.ixbezo.washsystem.ui.StocksView;

import app.util2.StringUtils;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final StocksViewPage page;

    public SearchClickListener(StocksViewPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        StocksViewPage stocksViewPage = this.page;
        stocksViewPage.hideSoftInput();
        // With no stock items yet, the reload is posted to the page's handler and runs on a later
        // turn of its queue; otherwise loadData(false) runs at once.
        if (StringUtils.isListEmpty(stocksViewPage.stockItems)) {
            stocksViewPage.handler.post(new Runnable() {
                @Override
                public void run() {
                    page.loadData(false);
                }
            });
        } else {
            stocksViewPage.loadData(false);
        }
    }
}
