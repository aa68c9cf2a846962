/*
 * Opens the article's URL in a web page through IntentLauncher when the bound view is clicked,
 * using the small article view's context to launch it.
 */
package com.ixbezo.washsystem.view;

import android.view.View;

import com.ixbezo.washsystem.entity.ArticleModel;

import app.util2.IntentLauncher;

public final class ArticleClickListener implements View.OnClickListener {
    public final SmallArticleView articleView;

    public final ArticleModel article;

    public ArticleClickListener(SmallArticleView articleView, ArticleModel article) {
        this.articleView = articleView;
        this.article = article;
    }
    @Override
    public void onClick(View v) {
        IntentLauncher.openWebPage(articleView.getContext(), article.fUrl);
    }
}
