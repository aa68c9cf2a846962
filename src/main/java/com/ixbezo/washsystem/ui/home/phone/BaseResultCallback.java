/*
 * Links a base-result request to the home page: before the request is sent, the scanned text is
 * added to its parameter map, and afterwards the reply's message is shown on the page.
 */
package com.ixbezo.washsystem.ui.home.phone;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.ResultCallback;

import app.crypto.CipherUtil;

import java.util.HashMap;

public final class BaseResultCallback implements ResultCallback<BaseResult> {

    public final NewHomePage page;
    public final String scanResult;

    public BaseResultCallback(NewHomePage page, String scanResult) {
        this.page = page;
        this.scanResult = scanResult;
    }

    @Override
    public void onMapLoaded(HashMap map) {
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), scanResult);
    }

    @Override
    public final void onResultReceived(BaseResult result) {
        page.showMessage(result.result.message);
    }
}
