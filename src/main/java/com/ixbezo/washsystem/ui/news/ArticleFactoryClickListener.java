/*
 * Click handler that passes the stored ArticlePage and an Intent for FactoryPage, built from the
 * page's getcontext(), to the page's skipActivity.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Intent;
import android.view.View;

public final class ArticleFactoryClickListener implements View.OnClickListener {
    public final ArticlePage page;

    public ArticleFactoryClickListener(ArticlePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        ArticlePage page = this.page;
        page.skipActivity(page, new Intent(page.getcontext(), FactoryPage.class));
    }
}
