/*
 * Click handler on the factory page that passes the page and an Intent for WasherHomePage, from
 * the washplatform home package, to the page's skipActivity, using the page's getcontext().
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.ui.home.washplatform.WasherHomePage;

public final class FactoryWasherHomeClickListener implements View.OnClickListener {
    public final FactoryPage page;

    public FactoryWasherHomeClickListener(FactoryPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        FactoryPage page = this.page;
        page.skipActivity(page, new Intent(page.getcontext(), WasherHomePage.class));
    }
}
