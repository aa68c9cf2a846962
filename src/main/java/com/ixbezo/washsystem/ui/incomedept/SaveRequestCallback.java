/*
 * Fills the save request's parameters from the entity held by the SaveClickListener that created
 * this callback, then handles the response. On success the page sets RESULT_OK and finishes. The
 * server's message is shown whether or not the save succeeded.
 */
package com.ixbezo.washsystem.ui.incomedept;

import android.app.Activity;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

public final class SaveRequestCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final SaveClickListener owner;

    public SaveRequestCallback(SaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void fillParams(HashMap params) {
        String clientIdKey = CipherUtil.decodeXorUtf8(new byte[]{});
        IncomeDeptEntity entity = owner.entity;
        // entity.client must have been set through client selection before saving, or reading its
        // fields throws NullPointerException.
        params.put(clientIdKey, entity.client.Column1);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), entity.client.ClientName);
        // The amount is whatever AmountCallback stored last, which is 0 after the field is
        // cleared. checkoutDate is sent as it stands, because the period row is not checked before
        // saving.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), entity.amount);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), entity.incomeDate);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), entity.checkoutDate);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), entity.memo);
    }

    @Override
    public final void onResult(Object result) {
        BaseResult response = (BaseResult) result;
        if (response.result.isSuccess()) {
            owner.page.setResult(Activity.RESULT_OK);
            owner.page.finish();
        }
        owner.page.showMessage(response.result.message);
    }
}
