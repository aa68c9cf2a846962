/*
 * Implements the loading activity's FailureCallback for DriverInputNewTempPage, so a failed load
 * still leaves the page usable with an empty record list and a working action button.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;

public final class DriverInputNewTempPageInitializer implements BaseLoadingEnjectActivity.FailureCallback {
    public final DriverInputNewTempPage page;

    public DriverInputNewTempPageInitializer(DriverInputNewTempPage page) {
        this.page = page;
    }

    // Empties the record list, refreshes it and hooks up the action button.
    @Override
    public final void onFailure() {
        DriverInputNewTempPage page = this.page;
        page.records.clear();
        // After these two calls records is empty, and refreshRecords is then run against that
        // empty list.
        page.records.addAll(new ArrayList());
        DriverInputNewTempPage.refreshRecords(page);
        page.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The page is read through the outer instance at click time, and the action dialog
                // is shown with the page's context.
                DriverInputNewTempPage current = DriverInputNewTempPageInitializer.this.page;
                current.actionDialog.show(current.getcontext());
            }
        });
    }
}
