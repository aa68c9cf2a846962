/*
 * Handles the save request's reply. On success it returns the saved StringIdTag to the calling
 * page and closes the alter page; otherwise it shows the error. The result intent carries the
 * name, the id and, when a SerializationService is found, the tag as a one-element JSON list.
 */
package com.ixbezo.washsystem.ui.base.picker;

import android.app.Activity;
import android.content.Intent;

import app.crypto.CipherUtil;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

import callback.ResultCallback;
import router.RouteNavigator;

public final class SaveResultCallback implements ResultCallback {
    public final SaveClickListener clickListener;

    @Override
    public final void onError(Exception exception) {
        // A failure of the request itself shows the exception's message.
        this.clickListener.activity.showMessage(exception.getMessage());
    }

    public SaveResultCallback(SaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(Object obj) {
        BaseObjectDataResult baseObjectDataResult = (BaseObjectDataResult) obj;
        SimpleStringIdTagAlter simpleStringIdTagAlter = this.clickListener.activity;
        if (baseObjectDataResult.result.isSuccess()) {
            simpleStringIdTagAlter.setResult(Activity.RESULT_OK);
            StringIdTag stringIdTag = (StringIdTag) baseObjectDataResult.data;
            Intent intent = new Intent();
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), stringIdTag.name);
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), stringIdTag.idString);
            // Without a serialization service the JSON extra is left out, but the name and id are
            // still returned.
            SerializationService serializationService = RouteNavigator.getInstance().navigation(SerializationService.class);
            if (serializationService != null) {
                ArrayList<StringIdTag> arrayList = new ArrayList<>();
                arrayList.add(stringIdTag);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), serializationService.object2Json(arrayList));
            }
            // Replaces the earlier bare RESULT_OK with one that carries the intent, then closes
            // the page.
            simpleStringIdTagAlter.setResult(Activity.RESULT_OK, intent);
            simpleStringIdTagAlter.finish();
            return;
        }
        // A failure reported by the server shows its message and keeps the page open.
        simpleStringIdTagAlter.showMessage(baseObjectDataResult.result.message);
    }
}
