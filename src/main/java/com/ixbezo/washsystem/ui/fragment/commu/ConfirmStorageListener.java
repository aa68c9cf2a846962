package com.ixbezo.washsystem.ui.fragment.commu;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;

import app.crypto.CipherUtil;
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
        fragment.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}),
                new StorageTaskCallback(fragment,dialog,task,targetFlag));
    }
}
