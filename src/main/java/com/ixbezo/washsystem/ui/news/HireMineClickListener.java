/*
 * Click handler that opens NewsMinePage through the hire page's showActivity, with an Intent built
 * from the page's context.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Intent;
import android.view.View;

public final class HireMineClickListener implements View.OnClickListener {
    public final HirePage hirePage;

    public HireMineClickListener(HirePage hirePage) {
        this.hirePage = hirePage;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(hirePage.getcontext(), NewsMinePage.class);
        hirePage.showActivity(hirePage, intent);
    }
}
