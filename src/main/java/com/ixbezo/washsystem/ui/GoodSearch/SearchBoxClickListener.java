/*
 * Opens the supplier choice dialog when the search box is clicked. If the page already has
 * suppliers, the dialog is shown at once. Otherwise loadSupplierList is asked to fetch them first
 * and is given a Runnable that shows the dialog afterwards.
 */
package com.ixbezo.washsystem.ui.GoodSearch;

import app.util2.StringUtils;

import android.view.View;

public final class SearchBoxClickListener implements View.OnClickListener {
    public final GoodSearchPage page;

    public SearchBoxClickListener(GoodSearchPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isListEmpty(page.supplierList)) {
            if (page.supplierDialog == null) {
                // Called only when no dialog exists yet, just before the dialog is shown.
                GoodSearchPage.showLoadingDialog(page);
            }
            page.supplierDialog.show(page);
            return;
        }

        // With no suppliers yet, opening the dialog is deferred to the Runnable passed to the
        // loader.
        page.loadSupplierList(
                new Runnable() {
                    @Override
                    public void run() {
                        GoodSearchPage.showLoadingDialog(page);
                        page.supplierDialog.show(page);
                    }
                }
        );
    }
}
