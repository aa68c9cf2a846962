package com.ixbezo.washsystem.ui.news;

import android.view.View;

public final class ArticleReloadClickListener implements View.OnClickListener {
    public final ArticlePage page;

    public ArticleReloadClickListener(ArticlePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // value not used; only the static field is read
        int pageStart = ArticlePage.ZERO;
        page.reloadList();
    }
}
