/*
 * Click handler that opens FactoryPage from WasherHomePage through skipActivity, building an
 * explicit intent from the page's context.
 */
package com.ixbezo.washsystem.ui.home.washplatform;

import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.ui.news.FactoryPage;

public final class FactoryClickListener implements View.OnClickListener {
    public final WasherHomePage page;

    public FactoryClickListener(WasherHomePage page) { this.page = page; }

    @Override
    public final void onClick(View v) {
        WasherHomePage currentPage = page;
        currentPage.skipActivity(currentPage, new Intent(currentPage.getcontext(), FactoryPage.class));
    }
}
