/*
 * Click handler on the article page that passes the page and an Intent for WasherHomePage, from
 * the washplatform home package, to the page's skipActivity, using getcontext() as the Intent's
 * context.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.ui.home.washplatform.WasherHomePage;

public final class ArticleWasherHomeClickListener implements View.OnClickListener {
    public final ArticlePage page;

    public ArticleWasherHomeClickListener(ArticlePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        ArticlePage page = this.page;
        page.skipActivity(page, new Intent(page.getcontext(), WasherHomePage.class));
    }
}
