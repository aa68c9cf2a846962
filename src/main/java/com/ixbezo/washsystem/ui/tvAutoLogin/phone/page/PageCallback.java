/*
 * OkHttp callback that reports a request's outcome to the activity. Transport failures and
 * successful responses set its status text, while a non-success status is passed with the response
 * to an ActionRunnable. Each result is posted through a handler obtained from the activity, since
 * OkHttp runs these methods on its own threads.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import app.crypto.CipherUtil;

import app.util3.ActionRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

// 把所有传参内容塞进来
public final class PageCallback implements Callback {

    public final PhoneInitActivity activity;

    public PageCallback(PhoneInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        PhoneInitActivity.getHandler(activity).post(() -> activity.setStatus(CipherUtil.decodeXorUtf8(new byte[]{}) + e.getMessage(), false));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // isSuccessful means a 2xx status; any other code takes the error branch.
        boolean preSuc = response.isSuccessful();
        PhoneInitActivity act = this.activity;
        if (preSuc) {
            PhoneInitActivity.getPostHandler(act).post(() -> act.setStatus(CipherUtil.decodeXorUtf8(new byte[]{}), true));
        } else {
            PhoneInitActivity.getUiHandler(act).post(new ActionRunnable(2, this, response));
        }

        response.close();
    }
}
