/*
 * Builds the parameters for saving a send record and handles the server's reply. fillParams reads
 * the page's task number and sendRecord fields, adds the two string buffers given at construction,
 * and adds a factory guid and name; onResult shows the server's message and, on success, closes
 * the page with RESULT_OK so its caller can react.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.app.Activity;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

public final class SendSaveRequestCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final SendSavePageImpl page;
    public final StringBuffer s;
    public final StringBuffer str;
    public final ArrayList factories;

    public SendSaveRequestCallback(SendSavePageImpl page, StringBuffer s, StringBuffer str, ArrayList factories) {
        this.page = page;
        this.s = s;
        this.str = str;
        this.factories = factories;
    }

    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.taskNo);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.sendRecord.DeliveryGuid);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.sendRecord.RealSend);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.sendRecord.SendRemarks);
        // The buffers are read when fillParams runs, so text appended after construction but
        // before the request is built is still sent.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), s.toString());
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), str.toString());
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.sendRecord.weight);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.sendRecord.Additional);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.sendRecord.pack);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.sendRecord.unitPrice);
        ArrayList listFilter = factories;
        // With no factories, empty strings are sent for both factory fields, so the parameter set
        // keeps the same keys.
        if (StringUtils.isListEmpty(listFilter)) {
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
            return;
        }
        // Only the first factory in the list is sent; any others are ignored.
        FactoryEntity factoryEntity = (FactoryEntity) this.factories.get(0);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), factoryEntity.factoryGuid);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), factoryEntity.factoryName);
    }

    @Override
    public final void onResult(Object r) {
        BaseResult result = (BaseResult) r;
        // The message is shown whether or not the save succeeded.
        page.showMessage(result.result.message);
        if (result.result.isSuccess()) {
            page.setResult(Activity.RESULT_OK);
            page.finish();
        }
    }
}
