/*
 * Network callback that appends the server's client list to the search page's list when the result
 * status is 1, then runs an optional follow-up. Any other status, or a request exception, is shown
 * to the user as a message.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

import app.error.ViewHelper;
import callback.ResponseCallback;

public final class ClientListCallback2 extends ResponseCallback<AllClientEntity> {
    public final PieceSearchPage page;
    public final Runnable callback ;
    public ClientListCallback2(PieceSearchPage page , Runnable callback ) {
        super(AllClientEntity.class);
        this.page = page ;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(AllClientEntity res) {
        ResultEntity result = res.result;
        if (result.status == 1) {
            page.listCase.addAll(res.data.clientList);
            if(callback != null) {
                // Runs only after the clients have been added, so the follow-up sees the grown
                // list.
                callback.run();
            }
        } else {
            page.showMessage(result.message);
        }
    }

    @Override
    public final void onError(Exception e) {
        String description2 = ViewHelper.describeException(e);
        page.showMessage(description2);
    }
}
