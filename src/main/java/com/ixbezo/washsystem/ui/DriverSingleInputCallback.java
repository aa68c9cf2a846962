/*
 * Sends the page's danId as the request parameter for a single-object load. On the result, it
 * stores the DanziModel in page.danzi and then calls DriverSingleInputPage.applyLoadedModel.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.DanziModel;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;

import java.util.HashMap;

public final class DriverSingleInputCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final DriverSingleInputPage page;

    public DriverSingleInputCallback(DriverSingleInputPage pageIn) {
        page = pageIn;
    }

    @Override
    public void fillParams(HashMap m) {
        byte[] encodedKey = new byte[]{};
        m.put(CipherUtil.decodeXorUtf8(encodedKey), page.danId);
    }

    @Override
    public void onResult(Object data) {
        DanziModel model = (DanziModel) data;
        // The model is assigned before applyLoadedModel runs, so the page already holds the new
        // model when that call starts.
        page.danzi = model;
        DriverSingleInputPage.applyLoadedModel(page);
    }
}
