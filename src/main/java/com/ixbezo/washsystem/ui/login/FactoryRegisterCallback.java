/*
 * Supplies the request parameters and result handling for the factory user registration screen.
 * fillParams copies the trimmed account and password inputs into the map sent by
 * BaseLoadingEnjectActivity, along with one constant pair, the device id and the language.
 * onResult shows the server message and, on success, moves to LoginPage.
 */
package com.ixbezo.washsystem.ui.login;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.util3.DeviceInfo2;

public final class FactoryRegisterCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final NewFactoryUserRegisterPage page;

    public FactoryRegisterCallback(NewFactoryUserRegisterPage page) {
        this.page = page;
    }

    @Override
    public void fillParams(HashMap params) {
        String accountKey = CipherUtil.decodeXorUtf8(new byte[]{});
        ViewHelper.putTrimmedText(page.accountInput, params, accountKey);

        String passwordKey = CipherUtil.decodeXorUtf8(new byte[]{});
        ViewHelper.putTrimmedText(page.passwordInput, params, passwordKey);

        String secondPasswordKey = CipherUtil.decodeXorUtf8(new byte[]{});
        ViewHelper.putTrimmedText(page.passwordInput, params, secondPasswordKey);

        // This key/value pair is fixed and does not depend on user input.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));

        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), DeviceInfo2.getDeviceId(page.getcontext()));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), DeviceInfo2.getLanguage());
    }

    @Override
    public void onResult(Object data) {
        // The cast expects a BaseResult response, and the message is shown whether or not
        // registration succeeded.
        BaseResult result = (BaseResult) data;
        String message = result.result.message;
        page.showMessage(message);
        if (result.result.isSuccess()) {
            page.skipActivity(page, LoginPage.class);
        }
    }
}
