/*
 * Parameter and result callbacks for the news user registration screen. fillParams puts the
 * trimmed account, name and password inputs, plus the device id and language, into the map sent by
 * BaseLoadingEnjectActivity. onResult shows the server message and, on success, opens LoginPage
 * with a bundle holding one fixed string entry.
 */
package com.ixbezo.washsystem.ui.login;

import android.os.Bundle;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.util3.DeviceInfo2;

public final class NewsRegisterCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final NewNewsUserRegisterPage page;

    public NewsRegisterCallback(NewNewsUserRegisterPage page) {
        this.page = page;
    }

    @Override
    public void fillParams(HashMap params) {
        String accountKey = CipherUtil.decodeXorUtf8(new byte[]{});
        ViewHelper.putTrimmedText(page.accountInput, params, accountKey);

        String nameKey = CipherUtil.decodeXorUtf8(new byte[]{});
        ViewHelper.putTrimmedText(page.nameInput, params, nameKey);

        String passwordKey = CipherUtil.decodeXorUtf8(new byte[]{});
        ViewHelper.putTrimmedText(page.passwordInput, params, passwordKey);

        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), DeviceInfo2.getDeviceId(page.getcontext()));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), DeviceInfo2.getLanguage());
    }

    @Override
    public void onResult(Object data) {
        BaseResult result = (BaseResult) data;
        String message = result.result.message;
        // The message is shown for success and failure alike, so a failed attempt stays on this
        // page with the server's reason visible.
        page.showMessage(message);
        if (result.result.isSuccess()) {
            // The extra is the only data passed to LoginPage; both its key and value are fixed
            // rather than taken from the form.
            Bundle bundle = new Bundle();
            String bundleKey = CipherUtil.decodeXorUtf8(new byte[]{});
            String bundleValue = CipherUtil.decodeXorUtf8(new byte[]{});
            bundle.putString(bundleKey, bundleValue);
            page.skipActivity(page, LoginPage.class, bundle);
        }
    }
}
