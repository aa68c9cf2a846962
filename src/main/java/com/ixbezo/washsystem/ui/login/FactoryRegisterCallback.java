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
        String accountKey = CipherUtil.decode(new byte[]{});
        ViewHelper.putTrimmedText(page.accountInput, params, accountKey);

        String passwordKey = CipherUtil.decode(new byte[]{});
        ViewHelper.putTrimmedText(page.passwordInput, params, passwordKey);

        String secondPasswordKey = CipherUtil.decode(new byte[]{});
        ViewHelper.putTrimmedText(page.passwordInput, params, secondPasswordKey);

        params.put(CipherUtil.decode(new byte[]{}), CipherUtil.decode(new byte[]{}));

        params.put(CipherUtil.decode(new byte[]{}), DeviceInfo2.getDeviceId(page.getcontext()));
        params.put(CipherUtil.decode(new byte[]{}), DeviceInfo2.getLanguage());
    }

    @Override
    public void onResult(Object data) {
        BaseResult result = (BaseResult) data;
        String message = result.result.message;
        page.showMessage(message);
        if (result.result.isSuccess()) {
            page.skipActivity(page, LoginPage.class);
        }
    }
}
