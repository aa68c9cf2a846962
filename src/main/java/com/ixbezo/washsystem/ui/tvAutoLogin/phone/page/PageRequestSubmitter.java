package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import app.zalritix.MultiResultCallback;

import app.request.HttpRequest;

import app.strings.StringDecoder;

import app.util3.DeviceInfo2;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.StringIdTag;

public final class PageRequestSubmitter {

    public final PhoneInitActivity activity;
    public final StringIdTag tag;
    public final String dept;

    public PageRequestSubmitter(PhoneInitActivity activity, StringIdTag tag, String dept) {
        this.activity = activity;
        this.tag = tag;
        this.dept = dept;
    }

    public final void submitRequest(t5.c_2.a_2 emitter) {
        PhoneInitActivity act = activity;
        StringIdTag tag = this.tag;

        HttpRequest req = HttpRequest.newPlainFor(tag.idString);
        req.bindLifecycle(act);

        req.setRequestKey(StringDecoder.decodeXorUtf8(new byte[]{}));
        req.putParam(dept, StringDecoder.decodeXorUtf8(new byte[]{}));
        req.putParam(act.token, StringDecoder.decodeXorUtf8(new byte[]{}));
        req.putParam(DeviceInfo2.getDeviceId(act), StringDecoder.decodeXorUtf8(new byte[]{}));

        req.responseType = new TypeToken<BaseResult>() {}.getType();
        req.callback = new MultiResultCallback(emitter, 8);

        req.execute();
    }
}
