/*
 * Opens the employee picker only when page.selectedIds has entries, which CraftSelector fills from
 * the chosen craft. Otherwise the tap is ignored.
 */
package com.ixbezo.washsystem.ui.productquery;

import android.view.View;

public final class ShowEmployeeSelectorListener implements android.view.View.OnClickListener {
    public final ProductionQueryManagerPage page;

    public ShowEmployeeSelectorListener(ProductionQueryManagerPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        if (page.selectedIds != null && !page.selectedIds.isEmpty()) {
            page.craftPicker.show(page);
        }
    }
}
