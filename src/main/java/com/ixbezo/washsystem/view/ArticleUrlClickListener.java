/*
 * Click listener that opens an article's fUrl as a web page, using the context of the
 * ArticleHomeView it was created with.
 */
package com.ixbezo.washsystem.view;

import android.view.View;

import app.util2.IntentLauncher;

import com.ixbezo.washsystem.entity.ArticleModel;

//点击打开文章链接
public final class ArticleUrlClickListener implements View.OnClickListener {
    public final ArticleHomeView homeView;
    public final ArticleModel article;

    public ArticleUrlClickListener(ArticleHomeView view, ArticleModel article) {
        this.homeView = view;
        this.article = article;
    }

    @Override
    public final void onClick(View v) {
        ArticleHomeView homeView = this.homeView;
        ArticleModel article = this.article;
        // Both fields are read at click time, so the URL is whatever the article object holds when
        // the tap happens.
        IntentLauncher.openWebPage(homeView.getContext(), article.fUrl);
    }
}
