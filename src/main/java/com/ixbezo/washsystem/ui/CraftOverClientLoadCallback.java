/*
 * Handles the all-clients response for the craft-over detail page. On success it appends the
 * client list to the page's shared clients list and then runs the optional follow-up. Any other
 * status, and any error, is shown as a message instead.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

import callback.ResponseCallback;
import app.error.ViewHelper;

public final class CraftOverClientLoadCallback extends ResponseCallback<AllClientEntity> {
    public final CraftOverDetailPageNew page;
    public final Runnable onLoaded;

    public CraftOverClientLoadCallback(CraftOverDetailPageNew page, Runnable onLoaded) {
        super(AllClientEntity.class);
        this.page = page;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onSuccess(AllClientEntity entity) {
        ResultEntity result = entity.result;
        // Only status 1 counts as success; on any other status neither the list nor onLoaded is
        // touched.
        if (result.status == 1) {
            page.clients.addAll(entity.data.clientList);
            if (onLoaded != null) onLoaded.run();
        } else {
            page.showMessage(result.message);
        }
    }

    @Override
    public void onError(Exception error) {
        page.showMessage(ViewHelper.describeException(error));
    }
}
