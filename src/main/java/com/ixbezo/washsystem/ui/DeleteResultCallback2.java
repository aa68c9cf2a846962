/*
 * Sends the entity's rGuid as the delete request's only parameter and handles the reply. The
 * message is always shown; only on success does the dialog close and the page finish with
 * RESULT_OK.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

import app.crypto.CipherUtil;

public final class DeleteResultCallback2 implements BaseLoadingEnjectActivity.ObjectCallback<BaseResult> {
    public final DeleteConfirmClick.DeleteLoadCallback parent;

    public DeleteResultCallback2(DeleteConfirmClick.DeleteLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(BaseResult result) {
        parent.owner.page.showMessage(result.result.message);
        if (result.result.isSuccess()) {
            parent.owner.dialog.dismissDialog();
            // Setting the result before finish lets the activity that started this page see that
            // the delete succeeded.
            parent.owner.page.setResult(Activity.RESULT_OK);
            parent.owner.page.finish();
        }
    }

    @Override
    public void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), parent.owner.searchEntity.rGuid);
    }
}
