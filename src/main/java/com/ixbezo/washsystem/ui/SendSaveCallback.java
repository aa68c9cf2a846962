package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.ui.fragment.commu.SendSavePageImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class SendSaveCallback implements BaseDataFragment.ObjectErrorCallback<BaseSimpleListData> {
    public final DeliveryItemListener presenterHolder;

    public SendSaveCallback(DeliveryItemListener presenterHolder) {
        this.presenterHolder = presenterHolder;
    }

    @Override
    public void onError(Exception e) {
        presenterHolder.listener.page.showMessage(e);
    }

    @Override
    public void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), presenterHolder.delivery.taskNo);
    }

    @Override
    public void onSuccess(BaseSimpleListData result) {
        ArrayList items = result.list;
        DeliveryItemListener listener = this.presenterHolder;
        Activity context = listener.listener.page.context;
        Intent intent = new Intent(context, SendSavePageImpl.class);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), (Serializable) items.get(0));
        listener.listener.page.startActivityWithExtras((listener.listener.page.getContext()), intent);
    }

    @Override
    public void onComplete() {

    }
}
