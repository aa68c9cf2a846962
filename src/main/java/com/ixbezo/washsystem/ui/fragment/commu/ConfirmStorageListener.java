/*
 * Handles the confirm button on a storage task dialog by sending a request that flips the task's
 * flag. The request goes through the fragment's loader with parameters from a StorageTaskCallback.
 * The task and list change only when that callback sees a successful result.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.BaseResult;

import java.util.HashMap;
import java.util.Map;
import dialog.ConfirmDialog;

public final class ConfirmStorageListener implements ConfirmDialog.ConfirmDialogListener {
    public final StorageFragmentRefreshCallback fragmentHolder;
    public final BaseStorageTaskListExpandable task;

     public ConfirmStorageListener(StorageFragmentRefreshCallback fragmentHolder, BaseStorageTaskListExpandable task) {
         this.fragmentHolder = fragmentHolder;
         this.task = task;
     }

    @Override
    public final void onClick(@NonNull final ConfirmDialog dialog) {
        // toggles the task's flag between 0 and 1
        final int targetFlag = task.fFlag==0?1:0;
        StorageFragmentNew fragment = fragmentHolder.getFragment();
        // The target flag is fixed now, but it is written to the task only in
        // StorageTaskCallback.onSuccess, so a failed request leaves fFlag unchanged.
        final StorageTaskCallback callback = new StorageTaskCallback(fragment,dialog,task,targetFlag);
        fragment.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}),
                new BSReturnFragment.OnObjectCome<BaseResult>() {
                    @Override
                    public void onListCome(BaseResult data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment f, Map<String, Object> requestMap) {
                        // The callback fills a fresh map, which is then merged into the loader's
                        // request map, so entries already in requestMap stay unless the callback
                        // uses the same keys.
                        HashMap params = new HashMap();
                        callback.fillParams(params);
                        requestMap.putAll(params);
                    }
                });
    }
}
