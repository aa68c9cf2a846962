/*
 * Receives the outcome of a batch upload for an order and decides whether to proceed. On a full
 * success it submits the order with the stored title and item list. Otherwise, or on an exception,
 * it hides the loading indicator, re-enables the confirm button and shows an error message.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import upload.ResultCallback;
import app.crypto.CipherUtil;

import java.util.ArrayList;

public final class MakeOrderResultCallback implements ResultCallback {
    public final MakeOrderImplPage page;
    public final ArrayList selectedItems;
    public final ArrayList allItems;
    public final String title;
    public MakeOrderResultCallback(
            MakeOrderImplPage page,
            ArrayList selectedItems,
            ArrayList allItems,
            String title
    ) {
        this.page = page;
        this.selectedItems = selectedItems;
        this.allItems = allItems;
        this.title = title;
    }

    @Override
    public final void onResult(ArrayList finishSuccess, ArrayList finishError) {
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        MakeOrderImplPage page = this.page;
        page.dismissLoading(key);
        // Success needs no errors and one success per selected item. For example, three selected
        // items with two successes and no errors re-enable the button and show no message.
        if (finishError.isEmpty() && finishSuccess.size() == selectedItems.size()) {
            int mode = MakeOrderImplPage.initialValue;
            ArrayList allItems = this.allItems;
            page.submitOrder(title, allItems);
            return;
        }
        page.confirmButton.setEnabled(true);
        page.confirmButton.setClickable(true);
        if (!finishError.isEmpty()) {
            page.showMessage((String) finishError.get(0));
        }
    }

    @Override
    public final void onError(Throwable ex) {
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        MakeOrderImplPage page = this.page;
        page.dismissLoading(key);
        page.confirmButton.setEnabled(true);
        page.confirmButton.setClickable(true);
        page.showMessage(ex != null ? ex.getMessage()
                : CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
