/*
 * Receives a loaded supplier list for a GoodSearchPage, stores it in page.supplierList and then
 * runs the optional follow-up Runnable. No extra request parameters are added.
 */
package com.ixbezo.washsystem.ui.GoodSearch;

import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.ChemicalSupplier;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;
import java.util.List;

public final class SupplierListCallback implements BaseLoadingEnjectActivity.ListWithParamsCallback<ChemicalSupplier> {
    public final GoodSearchPage page;
    public final Runnable onComplete;
    public SupplierListCallback(GoodSearchPage page, Runnable onComplete) {
        this.page = page;
        this.onComplete = onComplete;
    }

    @Override
    public void onListLoaded(List<ChemicalSupplier> data) {
        // Fills the list only while the page's list is empty, so a second load never duplicates
        // suppliers; in that case onComplete is not run either.
        if (StringUtils.isListEmpty(page.supplierList)) {
            page.supplierList.clear();
            page.supplierList.addAll(data);
            // onComplete may be null, so the list is then stored without any follow-up.
            if (this.onComplete != null) {
                this.onComplete.run();
            }
        }
    }

    @Override
    public void fillParams(HashMap params) {
    }
}
