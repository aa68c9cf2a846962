/*
 * Click listener that opens the stored article's fUrl through IntentLauncher, with the home view
 * supplying the context.
 */
package com.ixbezo.washsystem.view;

import android.view.View;

import app.util2.IntentLauncher;

import com.ixbezo.washsystem.entity.ArticleModel;

public final class ArticleUrlOpener implements View.OnClickListener {
    public final ArticleModel article;
    public final ArticleHomeView homeView;

    public ArticleUrlOpener(ArticleHomeView view, ArticleModel article) {
        this.homeView = view;
        this.article = article;
    }
    @Override
    public final void onClick(View view) {
        ArticleHomeView homeView = this.homeView;
        // The URL is read from the article when the click happens, not when the listener is
        // created.
        IntentLauncher.openWebPage(homeView.getContext(), this.article.fUrl);
    }
}
