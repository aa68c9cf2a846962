/*
 * Handles a failed factory-list load for a receipt input page by emptying the page's factory list
 * and clearing the factory set on each of the page's input items.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClearFactoriesCallback implements BaseLoadingEnjectActivity.FailureCallback {
    public final ReceiptInputPage page;

    public ClearFactoriesCallback(ReceiptInputPage receiptInputPage) {
        this.page = receiptInputPage;
    }

    @Override // com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity.FailureCallback
    public final void onFailure() {
        ReceiptInputPage receiptInputPage = this.page;
        receiptInputPage.factories.clear();
        receiptInputPage.factories.addAll(new ArrayList());
        // The items are cleared after the list so that no item keeps a factory that is no longer
        // listed.
        Iterator<DriverInputItem> it = receiptInputPage.items.iterator();
        while (it.hasNext()) {
            it.next().setFactory(null);
        }
    }
}
