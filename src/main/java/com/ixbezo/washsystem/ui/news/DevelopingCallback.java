/*
 * Replies are parsed as RealStringResultEntity, the class handed to super. A failed request only
 * shows the exception's message on the page.
 */
package com.ixbezo.washsystem.ui.news;

import com.ixbezo.washsystem.entity.RealStringResultEntity;

import callback.ResponseCallback;

/** ArticlePage's notice request: the returned text goes to the empty view (as FactoryPage's). */
public final class DevelopingCallback extends ResponseCallback<RealStringResultEntity> {
    public final ArticlePage page;

    public DevelopingCallback(ArticlePage page) {
        super(RealStringResultEntity.class);
        this.page = page;
    }

    @Override
    public final void onFailure(Exception e) {
        page.showMessage(e.getMessage());
    }

    @Override
    public final void onSuccess(RealStringResultEntity result) {
        // Status 1 counts as success. Any other status shows the server's message and leaves the
        // empty view as it was.
        if (result.result.status == 1) {
            page.emptyView.setText(result.data);
        } else {
            page.showMessage(result.result.message);
        }
    }
}
