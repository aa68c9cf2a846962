/*
 * Click handler that makes the hire page fetch its list again by calling reloadData.
 */
package com.ixbezo.washsystem.ui.news;

import android.view.View;

public final class HireRetryClickListener implements View.OnClickListener {
    public final HirePage hirePage;

    public HireRetryClickListener(HirePage hirePage) {
        this.hirePage = hirePage;
    }

    @Override
    public final void onClick(View v) {
        int i = HirePage.index;
        hirePage.reloadData();
    }
}
