/*
 * Request callback for BarcodeScanPage that sends one value as its only parameter and shows the
 * server's message. It clears the input field only on success, so a value that failed stays in
 * place.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;

import app.base.BaseDataFragment;

import java.util.HashMap;

public final class SubmitCallback implements BaseDataFragment.ObjectCallback {
    public final BarcodeScanPage page;
    public final String value;

    public SubmitCallback(BarcodeScanPage page, String value) {
        this.page = page;
        this.value = value;
    }

    @Override
    public final void fillParams(HashMap map) {
        map.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), value);
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResult baseResult = (BaseResult) result;
        page.showMessage(baseResult.result.message);
        if (baseResult.result.isSuccess()) {
            page.inputField.setText("");
        }
    }
}
