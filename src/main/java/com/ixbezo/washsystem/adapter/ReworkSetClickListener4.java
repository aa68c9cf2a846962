package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraft;

import androidx.appcompat.graphics.drawable.BuilderAppender;
import app.crypto.CipherUtil;
import app.dialog.ConfirmDialog;

public final class ReworkSetClickListener4 implements View.OnClickListener {
    public final ReworkSetCraftAdapter2 owner;

    public final boolean canManage;

    public final boolean canOperate;

    public final ReworkSetCraft craft;

    public ReworkSetClickListener4(ReworkSetCraftAdapter2 owner, boolean canManage, boolean canOperate, ReworkSetCraft craft) {
        this.owner = owner;
        this.canManage = canManage;
        this.canOperate = canOperate;
        this.craft = craft;
    }

    @Override
    public final void onClick(View v) {
        com.ixbezo.washsystem.ui.ReworkSet.CraftActionHandler ownerReworkSet = owner.parentAdapter.parentOwner;
        if (ownerReworkSet == null) return;
        if ((canManage || canOperate)) {
            ReworkSet set = craft.parent.get();
            boolean notSubmitted = craft.notSubmited();
            boolean cancelable = craft.cancelable();
            String taskNo = set.taskNo;
            String reID = set.reID;
            int ID = craft.ID;
            Context context = ownerReworkSet.context;
            if (cancelable) {
                StringBuilder builder = new StringBuilder().append(context.getString(R.string.delete_craft))
                        .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craft.craftName);
                String msg = BuilderAppender.appendAndBuild(new byte[]{69}, builder);
                new ConfirmDialog.ConfirmDialogBuilder(context)
                        .setTitle(R.string.shanchuma).setMessage(msg).setCancelable(false).setCanceledOnTouchOutside(
                                false).setPositiveButton(R.string.yesma).setNegativeButton(R.string.ruguodenzz).setOnNegativeListener(
                                new com.ixbezo.washsystem.ui.ReworkSet.DismissOnlyConfirmListener()).setOnPositiveListener(
                                        new com.ixbezo.washsystem.ui.ReworkSet.ReworkSetCraftDeleteConfirm(ownerReworkSet, craft, ID,  reID,
                                                taskNo)).show();
            }
            if (notSubmitted) {
                StringBuilder builder = new StringBuilder().append(context.getString(R.string.delete_craft2))
                        .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craft.craftName);
                String msg = BuilderAppender.appendAndBuild(new byte[]{69}, builder);
                new ConfirmDialog.ConfirmDialogBuilder(context)
                        .setTitle(R.string.shanchuma).setMessage(msg).setCancelable(false).setCanceledOnTouchOutside(
                                false).setPositiveButton(R.string.yesma).setNegativeButton(R.string.ruguodenzz).setOnNegativeListener(
                                new com.ixbezo.washsystem.ui.ReworkSet.CloseOnlyConfirmListener()).setOnPositiveListener(
                                        new com.ixbezo.washsystem.ui.ReworkSet.CraftRemoveConfirm(ownerReworkSet, set, craft,
                                                        ID,
                                                reID, taskNo)).show();
            }
        }


    }
}
