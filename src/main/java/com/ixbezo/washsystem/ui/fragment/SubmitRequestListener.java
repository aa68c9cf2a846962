/*
 * Supplies the parameters for the remark submit and handles its reply. fillParams puts the record
 * key, the remark and the trimmed system number into the request map. onSuccess hides the loading
 * display, shows the server message, keeps the submit button disabled and posts an IdTagEntity on
 * the default EventBus.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.error.ViewHelper;

public final class SubmitRequestListener implements BaseDataFragment.ObjectCallback {

    public final ImageUploadFragment fragment;
    public final String remark;

    public SubmitRequestListener(ImageUploadFragment fragment, String str1) {
        this.fragment = fragment;
        this.remark = str1;
    }

    @Override
    public final void fillParams(HashMap map) {
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.sourceArg);
        // When the remark captured at submit time is empty, a fixed value is sent. Otherwise the
        // field is read and trimmed again at this point.
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}),
                TextUtils.isEmpty(remark) ? CipherUtil.decodeXorUtf8(new byte[]{}) : ActionHandler.getTrimmedText(fragment.remarkEdit));
        ViewHelper.putTrimmedText(
                fragment.sysNumEdit,
                map,
                CipherUtil.decodeXorUtf8(new byte[]{})
        );
    }


    @Override
    public final void onSuccess(Object result) {
        BaseResult ran = (BaseResult) result;
        fragment.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        fragment.showMessage(ran.result.message);
        // Leaving the button disabled after success blocks a second submit of the same record.
        fragment.submitButton.setEnabled(false);
        fragment.submitButton.setClickable(false);
        // Posted on the default bus so that any IdTagEntity subscriber is told the submit
        // succeeded.
        EventBus.getDefault().post(new IdTagEntity(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})));
    }
}
