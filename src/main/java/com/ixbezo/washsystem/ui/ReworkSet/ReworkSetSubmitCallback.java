/*
 * Sends one rework task's reID and taskNo plus a fixed 0 as request parameters. On a successful
 * reply it closes the confirm dialog and reloads the activity's records with the trimmed query
 * text.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.base.BaseDataFragment;
import com.ixbezo.washsystem.entity.BaseResult;
import dialog.ConfirmDialog;

import java.util.HashMap;

public final class ReworkSetSubmitCallback implements BaseDataFragment.ObjectCallback {
    public final ReworkItemHolder item;
    public final ConfirmDialog dialog;

    public ReworkSetSubmitCallback(ReworkItemHolder item, ConfirmDialog dialog) {
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.task.reID);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.task.taskNo);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), 0);
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResult baseResult = (BaseResult) result;
        // A null result or a null result body is handled like a failure: the dialog stays open and
        // nothing reloads. Only status 1 counts as success.
        if (baseResult != null && baseResult.result != null && baseResult.result.status == 1) {
            dialog.dismiss();
            ReworkSetActivity activity = item.wrapper.activity;
            // Reloading with the current query keeps the list filtered as it was before the
            // submit.
            activity.loadRecord(ActionHandler.getTrimmedText(activity.etQuery));
        }
    }
}
