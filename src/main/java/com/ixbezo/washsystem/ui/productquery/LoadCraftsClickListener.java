/*
 * Opens the craft picker when page.ids already holds crafts. Otherwise it sends a secure request
 * bound to the page's lifecycle through RequestHelper.requestWithLoading, and ReplyTaskCallback
 * handles the reply.
 */
package com.ixbezo.washsystem.ui.productquery;

import android.view.View;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;
import com.ixbezo.washsystem.ui.DynamicTack.ReplyTaskCallback;

public final class LoadCraftsClickListener implements android.view.View.OnClickListener {
    public final ProductionQueryManagerPage page;

    public LoadCraftsClickListener(ProductionQueryManagerPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // Crafts already loaded: just show the picker
        if (page.ids != null && !page.ids.isEmpty()) {
            page.orderPicker.show(page);
            return;
        }
        page.ids.clear();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(page);
        // On this path the picker is not opened here. What happens next is left to
        // ReplyTaskCallback.
        new RequestHelper<>(request).requestWithLoading(new ReplyTaskCallback(page), page, null);
    }
}
