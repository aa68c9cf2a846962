/*
 * Applies the record-load reply to ImageUploadFragment. On status 1 it shows the sender text from
 * the entity's info and empties the remark field. On any other status, or on request failure, it
 * shows a message.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.NewWorkFlowEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.lang.reflect.Type;

import callback.ResponseCallback;
import app.error.ViewHelper;

public final class SaveResultCallback extends ResponseCallback {

    public final ImageUploadFragment fragment;

    public SaveResultCallback(ImageUploadFragment fragment, Type responseType) {
        super(responseType);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        BaseObjectDataResult typedResult = (BaseObjectDataResult) result;
        ResultEntity resultEntity = typedResult.result;
        int status = resultEntity.status;

        // Status 1 is success. In that case data must be a NewWorkFlowEntity with non-null info.
        if (status == 1) {
            NewWorkFlowEntity.InfoBean infoBean = ((NewWorkFlowEntity) typedResult.data).info;
            this.fragment.senderView.setText(infoBean.getString2_sendban());
            this.fragment.remarkEdit.setText("");
        }
        else {
            this.fragment.showMessage(resultEntity.message);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // Request or parse failures are turned into a readable message by describeException.
        String errorMsg = ViewHelper.describeException(exception);
        this.fragment.showMessage(errorMsg);
    }
}
