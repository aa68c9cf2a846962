/*
 * Click handler that hands the FactoryPage and an Intent for HirePage to showActivity rather than
 * skipActivity, unlike the page's other navigation listeners.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Intent;
import android.view.View;

public final class FactoryHireClickListener implements View.OnClickListener {
    public final FactoryPage page;

    public FactoryHireClickListener(FactoryPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        FactoryPage page = this.page;
        page.showActivity(page, new Intent(page.getcontext(), HirePage.class));
    }
}
