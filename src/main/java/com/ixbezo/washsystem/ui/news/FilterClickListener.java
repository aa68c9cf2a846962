/*
 * Opens NewsMinePage from ArticlePage when tapped, through the page's own showActivity with an
 * explicit intent.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Intent;
import android.view.View;

public final class FilterClickListener implements View.OnClickListener {
    public final ArticlePage page;

    public FilterClickListener(ArticlePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        page.showActivity(page, new Intent(page.getcontext(), NewsMinePage.class));
    }
}
