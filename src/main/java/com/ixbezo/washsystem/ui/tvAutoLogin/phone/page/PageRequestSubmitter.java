/*
 * Sends one HTTP request for a tag when subscribed. The request is created from the tag's id
 * string and bound to the activity's lifecycle. It carries the department id, the activity token
 * and the device id as parameters, and its reply is typed as BaseResult. Its callback is a
 * MultiResultCallback that holds the subscriber's emitter.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import app.zalritix.MultiResultCallback;

import app.request.HttpRequest;

import app.crypto.CipherUtil;

import app.util3.DeviceInfo2;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.StringIdTag;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PageRequestSubmitter implements ObservableOnSubscribe {

    public final PhoneInitActivity activity;
    public final StringIdTag tag;
    public final String dept;

    public PageRequestSubmitter(PhoneInitActivity activity, StringIdTag tag, String dept) {
        this.activity = activity;
        this.tag = tag;
        this.dept = dept;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        PhoneInitActivity act = activity;
        StringIdTag tag = this.tag;

        HttpRequest req = HttpRequest.newPlainFor(tag.idString);
        req.bindLifecycle(act);

        req.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        req.putParam(dept, CipherUtil.decodeXorUtf8(new byte[]{}));
        req.putParam(act.token, CipherUtil.decodeXorUtf8(new byte[]{}));
        req.putParam(DeviceInfo2.getDeviceId(act), CipherUtil.decodeXorUtf8(new byte[]{}));

        req.responseType = new TypeToken<BaseResult>() {}.getType();
        req.callback = new MultiResultCallback(emitter, 8);

        // Each subscription runs this method again, so resubscribing or retrying always sends a
        // fresh request.
        req.execute();
    }
}
