package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import ui.spinner.DelayedAction;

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
        PhoneInitActivity.getHandler(activity).post(new DelayedAction(this, 11));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        boolean preSuc = response.isSuccessful();
        PhoneInitActivity act = this.activity;
        if (preSuc) {
            PhoneInitActivity.getHandlerForPost(act).post(new androidx.activity.f_2(this, 5));
        } else {
            PhoneInitActivity.getHandlerForCallback(act).post(new ActionRunnable(2, this, response));
        }

        response.close();
    }
}
