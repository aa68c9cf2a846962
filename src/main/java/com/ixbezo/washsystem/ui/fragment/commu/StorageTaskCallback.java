package com.ixbezo.washsystem.ui.fragment.commu;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

import java.util.HashMap;

/**
 * Sends a storage task's flag change and applies it locally once the server reports success.
 * fillParams supplies the task number and target flag for the request, and onSuccess checks the
 * reply.
 */
public final class StorageTaskCallback implements BaseDataFragment.ObjectCallback {
    public final StorageFragmentNew fragment;
    public final ConfirmDialog dialog;
    public final BaseStorageTaskListExpandable task;
    public final int targetFlag;
    public StorageTaskCallback(StorageFragmentNew fragment, ConfirmDialog dialog, BaseStorageTaskListExpandable task, int targetFlag) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.task = task;
        this.targetFlag = targetFlag;
    }

    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), task.tNo);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), targetFlag);
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResult result1 = (BaseResult) result;
        // Only a non-null result whose status is 1 counts as success. Any other reply leaves the
        // dialog open, fFlag unchanged and the list as it was.
        if(result1 != null && result1.result != null && result1.result.status==1){
            dialog.dismiss();
            // The flag is set locally before the list refresh, so the refreshed list shows the new
            // state.
            task.fFlag = targetFlag;
            fragment.mAdapter.notifyDataSetChanged();
        }
    }
}
