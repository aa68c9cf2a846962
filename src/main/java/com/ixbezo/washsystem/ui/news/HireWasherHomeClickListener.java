/*
 * Click handler that sends the user from the hire page to WasherHomePage through skipActivity,
 * with an Intent built from the page's context and the page itself as the launching activity.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.ui.home.washplatform.WasherHomePage;

public final class HireWasherHomeClickListener implements View.OnClickListener {
    public final HirePage hirePage;

    public HireWasherHomeClickListener(HirePage hirePage) {
        this.hirePage = hirePage;
    }

    @Override
    public final void onClick(View v) {
        hirePage.skipActivity(hirePage, new Intent(hirePage.getcontext(), WasherHomePage.class));
    }
}
