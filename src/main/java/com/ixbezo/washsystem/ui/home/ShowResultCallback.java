/*
 * ResultCallback for a QuatatiaPage.SubmitRequest. onMapLoaded adds the request's value to the
 * parameter map, and onResultReceived shows the returned result message on the page without
 * checking its status.
 */
package com.ixbezo.washsystem.ui.home;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.ResultCallback;

import java.util.HashMap;

public final class ShowResultCallback implements ResultCallback<BaseResult> {
    public final QuatatiaPage.SubmitRequest owner;

    public ShowResultCallback(QuatatiaPage.SubmitRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onMapLoaded(HashMap map) {
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), owner.value);
    }

    @Override
    public final void onResultReceived(BaseResult data) {
        // The message is shown for success and failure alike, since the status is never looked at.
        owner.page.showMessage(data.result.message);
    }
}
