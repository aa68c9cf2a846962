/*
 * On click, shows the RawListPage's loading dialog, first fetching the supplier list when the page
 * has none yet.
 */
package com.ixbezo.washsystem.ui.RawList;

import app.util2.StringUtils;

import android.view.View;

public final class RawListRefreshClickListener implements View.OnClickListener {
    public final RawListPage page;
    public RawListRefreshClickListener(RawListPage page) {
        this.page = page;
    }
    @Override
    public final void onClick(View v) {
        if (StringUtils.isListEmpty(page.arrayList)) {
            // When the list is empty, the dialog is created and shown only from the load callback,
            // after the suppliers arrive.
            page.loadSupplierList(new Runnable() {
                @Override
                public void run() {
                   RawListPage.initLoadingDialog(page);
                   page.loadingDialog.show(page);
                }
            });
        }
        else {
            // The dialog is created on first use and reused on later clicks.
            if (page.loadingDialog == null) {
                RawListPage.initLoadingDialog(page);
            }
            page.loadingDialog.show(page);

        }
    }
}
