/*
 * Click handler that passes the stored FactoryPage and an Intent for ArticlePage, built from the
 * page's getcontext(), to the page's skipActivity.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Intent;
import android.view.View;

public final class FactoryArticleClickListener implements View.OnClickListener {
    public final FactoryPage page;

    public FactoryArticleClickListener(FactoryPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        FactoryPage page = this.page;
        page.skipActivity(page, new Intent(page.getcontext(), ArticlePage.class));
    }
}
