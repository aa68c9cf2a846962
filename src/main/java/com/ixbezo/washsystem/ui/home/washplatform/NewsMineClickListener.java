/*
 * Opens NewsMinePage on a tap. The home page is passed to showActivity both as the caller and as
 * the source of the intent's context.
 */
package com.ixbezo.washsystem.ui.home.washplatform;

import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.ui.news.NewsMinePage;

public final class NewsMineClickListener implements View.OnClickListener {
    public final WasherHomePage page;

    public NewsMineClickListener(WasherHomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        WasherHomePage washerHomePage = page;
        washerHomePage.showActivity(washerHomePage, new Intent(page.getcontext(), NewsMinePage.class));
    }
}
