/*
 * Opens NewsMinePage from the article page when clicked, starting it through the page's
 * showActivity with an explicit intent.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Intent;
import android.view.View;

public final class OpenMineClickListener implements View.OnClickListener {
    public final ArticlePage page;

    public OpenMineClickListener(ArticlePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(page.getcontext(), NewsMinePage.class);
        page.showActivity(page, intent);
    }
}
