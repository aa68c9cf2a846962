/*
 * Sends the delivery's task number as the only request parameter. On success, it opens
 * SendSavePageImpl with the first returned list item attached as a Serializable extra. Errors are
 * shown on the page.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.SoonDelivery;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.ui.fragment.commu.SendSavePageImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class SendSaveCallback implements BaseDataFragment.ObjectErrorCallback<BaseSimpleListData> {
    public final SoonDeliveryPage page;
    public final SoonDelivery delivery;

    public SendSaveCallback(SoonDeliveryPage page, SoonDelivery delivery) {
        this.page = page;
        this.delivery = delivery;
    }

    @Override
    public void onError(Exception e) {
        page.showMessage(e);
    }

    @Override
    public void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), delivery.taskNo);
    }

    @Override
    public void onSuccess(BaseSimpleListData result) {
        // Requires result.list to hold at least one item. Only the first is forwarded, and an
        // empty list throws IndexOutOfBoundsException before any page opens.
        ArrayList items = result.list;
        Activity context = page.getActivity();
        Intent intent = new Intent(context, SendSavePageImpl.class);
        // The cast requires the element to implement Serializable, or it throws
        // ClassCastException.
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), (Serializable) items.get(0));
        page.startActivityWithExtras(page.getActivity(), intent);
    }

    @Override
    public void onComplete() {

    }
}
