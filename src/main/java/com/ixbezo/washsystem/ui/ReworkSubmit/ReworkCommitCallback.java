/*
 * Callback for a commit request from ReworkSubmitOverFragment. fillParams sends the reID, tNo and
 * ID of the chosen CraftOverTaskListModel. A result with status 1 closes the confirmation dialog
 * and refreshes the fragment's pager.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.craftover.CraftOverTaskListModel;

import java.util.HashMap;

public final class ReworkCommitCallback implements BaseDataFragment.ObjectCallback
{

    public final ReworkSubmitOverFragment fragment;
    public final CraftOverTaskListModel model;
    public final ConfirmDialog dialog;

    public ReworkCommitCallback(ReworkSubmitOverFragment fragment, CraftOverTaskListModel model, ConfirmDialog confirmdialog)
    {
        this.fragment = fragment;
        this.model = model;
        dialog = confirmdialog;
    }

    @Override
    public final void fillParams(HashMap hashmap)
    {
        // Each value is put into the map under its own decoded key, in the order reID, tNo, ID.
        hashmap.put(CipherUtil.decodeXorUtf8(new byte[]{}), model.reID);
        hashmap.put(CipherUtil.decodeXorUtf8(new byte[]{}), model.tNo);
        hashmap.put(CipherUtil.decodeXorUtf8(new byte[]{}), model.ID);
    }

    @Override
    public final void onSuccess(Object obj)
    {
        BaseResult baseresult = (BaseResult)obj;
        // A null result, a null result.result or any status other than 1 leaves the dialog open
        // and the pager unrefreshed; nothing is shown to the user.
        if(baseresult != null && baseresult.result != null && baseresult.result.status == 1)
        {
            dialog.dismiss();
            fragment.pager.refresh();
        }
    }
}
