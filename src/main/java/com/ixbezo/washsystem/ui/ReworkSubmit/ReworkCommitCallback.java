package com.ixbezo.washsystem.ui.ReworkSubmit;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

import com.ixbezo.washsystem.entity.BaseResult;

import java.util.HashMap;

public final class ReworkCommitCallback implements BaseDataFragment.ObjectCallback
{

    public final ReworkSubmitOverFragment.TaskItemListener.ConfirmCallback holder;
    public final ConfirmDialog dialog;

    public ReworkCommitCallback(ReworkSubmitOverFragment.TaskItemListener.ConfirmCallback confirmCallback, ConfirmDialog confirmdialog)
    {
        holder = confirmCallback;
        dialog = confirmdialog;
    }

    @Override
    public final void fillParams(HashMap hashmap)
    {
        hashmap.put(CipherUtil.decodeXorUtf8(new byte[]{}), holder.model.reID);
        hashmap.put(CipherUtil.decodeXorUtf8(new byte[]{}), holder.model.tNo);
        hashmap.put(CipherUtil.decodeXorUtf8(new byte[]{}), holder.model.ID);
    }

    @Override
    public final void onSuccess(Object obj)
    {
        BaseResult baseresult = (BaseResult)obj;
        if(baseresult != null && baseresult.result != null && baseresult.result.status == 1)
        {
            dialog.dismiss();
            holder.parent.fragment.pager.refresh();
        }
    }
}
