/*
 * Callback for a request that sets a storage task's flag. fillParams puts the task number and the
 * flag into the request map. onSuccess acts only on a non-null result with status 1: it then
 * dismisses the confirm dialog, stores the flag in the task's fFlag and refreshes the fragment's
 * adapter. Any other outcome leaves both the dialog and the task unchanged.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;

import java.util.HashMap;

public final class StorageTaskCallback2 implements BaseDataFragment.ObjectCallback {
    public final OverTimeFragment fragment;
    public final ConfirmDialog dialog;
    public final BaseStorageTaskListExpandable taskList;
    public final int flag;
    public StorageTaskCallback2(OverTimeFragment fragment, ConfirmDialog dialog, BaseStorageTaskListExpandable task, int returnFlag) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.taskList = task;
        this.flag = returnFlag;
    }

    @Override
    public final void fillParams(HashMap map) {
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), taskList.tNo);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), flag);
    }

    @Override
    public final void onSuccess(Object data) {
        BaseResult result = (BaseResult) data;
        // A null reply, a null inner result or any status other than 1 returns without a message,
        // and the dialog stays open.
        if (result == null) {
            return;
        }
        if (result.result == null) {
            return;
        }
        if (result.result.status != 1) {
            return;
        }
        dialog.dismiss();
        // Writing the sent flag into the local task lets the list show the change without
        // reloading it.
        taskList.fFlag = flag;
        fragment.adapter.notifyDataSetChanged();
    }
}
