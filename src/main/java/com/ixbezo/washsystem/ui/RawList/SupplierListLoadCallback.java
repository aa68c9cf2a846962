/*
 * Receives the loaded supplier list for RawListPage, copies it into the page's arrayList and then
 * runs the optional onLoaded action.
 */
package com.ixbezo.washsystem.ui.RawList;

import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.ChemicalSupplier;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;
import java.util.List;

public final class SupplierListLoadCallback implements BaseLoadingEnjectActivity.ListWithParamsCallback<ChemicalSupplier> {
    public final Runnable onLoaded;
    public final RawListPage page;
    public SupplierListLoadCallback(RawListPage page, Runnable onLoaded) {
        this.onLoaded = onLoaded;
        this.page = page;
    }
    @Override
    public final void fillParams(HashMap params) {

    }

    @Override
    public final void onListLoaded(List<ChemicalSupplier> properties) {

        // Results are copied only while the page list is still empty. A later load never adds
        // duplicates or overwrites entries, and onLoaded does not run then.
        if (StringUtils.isListEmpty(page.arrayList)) {
            page.arrayList.clear();
            page.arrayList.addAll(properties);
            if (onLoaded != null) {
                onLoaded.run();
            }
        }
    }
}
