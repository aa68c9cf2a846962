/*
 * Runnable that builds and sends LoginPage's login request. It chooses the host from a saved
 * boolean flag and binds the request to the page. It adds the page's pending account and password,
 * the device id, app version, language and a version value. It then hands the request to
 * RequestHelper with a ResultHandler for the page, which shows loading while the request runs.
 */
package com.ixbezo.washsystem.ui.login;

import app.crypto.CipherUtil;
import prefs.PrefKeys;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;
import app.util3.PrefsUtil;
import app.util3.UserSession;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.ui.ResultHandler;

public final class LoginRequestTask implements Runnable {
    public final LoginPage loginPage;
    public final boolean rememberMe;
    public final boolean autoLogin;

    public LoginRequestTask(LoginPage loginPage, boolean rememberMe, boolean autoLogin) {
        this.loginPage = loginPage;
        this.rememberMe = rememberMe;
        this.autoLogin = autoLogin;
    }

    @Override
    public void run() {
        String account;
        String psw;
        String deviceId;
        String host;
        HttpRequest request = HttpRequest.newPlain();
        // The flag defaults to false when unset, so the Constans host is used only after the flag
        // has been saved as true.
        boolean debugHost = UserSession.getBoolean2(PrefKeys.prefs, false);
        if (debugHost) {
            host = Constans.hostKey;
        } else {
            host = CipherUtil.decodeXorUtf8(new byte[]{});
        }
        request.setRequestKey(host);
        request.bindLifecycle(loginPage);
        account = loginPage.pendingAccount;
        request.putParam(account, CipherUtil.decodeXorUtf8(new byte[]{}));
        psw = loginPage.pendingPassword;
        request.putParam(psw, CipherUtil.decodeXorUtf8(new byte[]{}));
        deviceId = DeviceInfo2.getDeviceId(loginPage);
        request.putParam(deviceId, CipherUtil.decodeXorUtf8(new byte[]{}));
        String appVersion = DeviceInfo2.getAppVersion(loginPage);
        request.putParam(appVersion, CipherUtil.decodeXorUtf8(new byte[]{}));
        String language = DeviceInfo2.getLanguage();
        request.putParam(language, CipherUtil.decodeXorUtf8(new byte[]{}));
        String version;
        // The saved version is sent only for a manual login with remember-me off. Auto login or a
        // remembered account sends an empty string in its place.
        if (!autoLogin && !rememberMe) {
            version = String.valueOf(PrefsUtil.getSavedVersion());
        } else {
            version = "";
        }
        request.putParam(version, CipherUtil.decodeXorUtf8(new byte[]{}));
        new RequestHelper<>(request).requestWithLoading(new ResultHandler(loginPage), loginPage, null);
    }
}
