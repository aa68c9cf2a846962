/*
 * Handles the response of the client list request for DefectivePage, parsing it as
 * AllClientEntity. On status 1 the page's client list is replaced with the returned clients; any
 * other status shows the server message, and a failure shows the exception's description.
 */
package com.ixbezo.washsystem.ui;

import app.error.ViewHelper;
import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

public final class ClientListCallback5 extends ResponseCallback {

    public final DefectivePage page;

    public ClientListCallback5(DefectivePage page) {
        super(AllClientEntity.class);
        this.page = page;
    }

    @Override
    public final void onFailure(Exception e) {
        String error = ViewHelper.describeException(e);
        page.showMessage(error);
    }

    @Override
    public final void onSuccess(Object o) {
        AllClientEntity allClientEntity = (AllClientEntity) o;
        ResultEntity result = allClientEntity.result;
        if(result.status == 1)
        {
            // The list is cleared and refilled rather than reassigned, so the page keeps the same
            // list instance.
            page.clientList.clear();
            page.clientList.addAll(allClientEntity.data.clientList);
        }else{
            page.showMessage(result.message);
        }
    }
}
