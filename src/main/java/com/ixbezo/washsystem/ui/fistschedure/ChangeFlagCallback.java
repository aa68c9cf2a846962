/*
 * Sends and applies a flag change for one task item. fillParams supplies the item's task number
 * and the target flag for the request. On a status-1 reply, onSuccess closes the confirmation
 * dialog, writes the new flag into the item and redraws the fragment's adapter so the list shows
 * it.
 */
package com.ixbezo.washsystem.ui.fistschedure;

import app.base.BaseDataFragment;

import app.imageupload.ColorResolver;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;

import java.util.HashMap;

import dialog.ActionDialog;

public final class ChangeFlagCallback implements BaseDataFragment.ObjectCallback {
    public final FirstScheduleNew fragment;
    public final ActionDialog dialog;
    public final BaseStorageTaskListExpandable item;
    public final int flag;

    public ChangeFlagCallback(FirstScheduleNew fragment, ActionDialog dialog, BaseStorageTaskListExpandable item, int flag) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public void fillParams(HashMap params) {
        params.put(ColorResolver.decodeXorUtf8(new byte[]{}) , item.tNo);
        params.put(ColorResolver.decodeXorUtf8(new byte[]{}) , flag);
    }

    @Override
    public void onSuccess(Object ori) {
        BaseResult obj = (BaseResult) ori;
        // The local item changes only after the reply reports status 1; a null or failed result
        // leaves the dialog open and the flag as it was.
        if (obj != null && obj.result != null && obj.result.status == 1) {
            dialog.dismiss();
            item.fFlag = flag;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
