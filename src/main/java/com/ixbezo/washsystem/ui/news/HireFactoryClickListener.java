/*
 * Click handler that asks the hire page to open FactoryPage through skipActivity, passing the page
 * itself as the launching activity and its context for the Intent.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Intent;
import android.view.View;

public final class HireFactoryClickListener implements View.OnClickListener {
    public final HirePage hirePage;

    public HireFactoryClickListener(HirePage hirePage) {
        this.hirePage = hirePage;
    }

    @Override
    public final void onClick(View v) {
        hirePage.skipActivity(hirePage, new Intent(hirePage.getcontext(), FactoryPage.class));
    }
}
