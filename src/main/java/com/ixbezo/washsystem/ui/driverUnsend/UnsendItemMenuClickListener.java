/*
 * Handles a tap in the per-entity action menu by position. 0 and 1 open the fragment's confirm
 * dialog with false or true, and 2 launches DriverSingleInputPage with the entity as an extra. 3
 * builds a confirmation whose positive button sends the ID-based request, and 4 only closes the
 * menu. Every handled position dismisses the menu dialog.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import android.content.Intent;
import android.view.View;

import app.crypto.CipherUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.UnsendEntity;
import com.ixbezo.washsystem.ui.DriverSingleInputPage;

import dialog.ConfirmDialog;

public final class UnsendItemMenuClickListener extends OnItemClickListener {
    public final UnsendEntity entity;
    public final DriverUnSendFragment fragment;
    public final DialogBuilder dialog;

    public UnsendItemMenuClickListener(DriverUnSendFragment driverUnSendFragment, UnsendEntity unsendEntity, DialogBuilder dialogBuilder) {
        this.fragment = driverUnSendFragment;
        this.entity = unsendEntity;
        this.dialog = dialogBuilder;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        DialogBuilder dialogBuilder = this.dialog;
        UnsendEntity unsendEntity = this.entity;
        DriverUnSendFragment driverUnSendFragment = this.fragment;
        // Positions follow the order of the menu labels built in UnsendActionPopupClickListener
        switch (i) {
            case 0:
                // Positions 0 and 1 differ only in the boolean passed to showConfirmDialog.
                DriverUnSendFragment.showConfirmDialog(driverUnSendFragment, unsendEntity, false);
                dialogBuilder.dismissDialog();
                return;
            case 1:
                DriverUnSendFragment.showConfirmDialog(driverUnSendFragment, unsendEntity, true);
                dialogBuilder.dismissDialog();
                return;
            case 2:
                int noFlag = DriverUnSendFragment.NO_FLAG;
                Intent intent = new Intent(driverUnSendFragment.hostActivity, DriverSingleInputPage.class);
                // The entity itself is put as an extra, so its type must be one Intent.putExtra
                // accepts, such as Parcelable or Serializable.
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), unsendEntity);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                // 450 is the request code the fragment's result handling has to match when the
                // input page returns.
                driverUnSendFragment.startActivityForResultWithExtras(450, intent);
                dialogBuilder.dismissDialog();
                return;
            case 3:
                int noFlagValue = DriverUnSendFragment.NO_FLAG;
                ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(driverUnSendFragment.hostActivity);
                confirmDialogBuilder.setTitle(2131952177);
                // The message body is the entity's own getString text, while the title and button
                // labels come from resources.
                confirmDialogBuilder.message = unsendEntity.getString();
                confirmDialogBuilder.setNegativeText(2131951879);
                confirmDialogBuilder.setPositiveText(2131953166);
                confirmDialogBuilder.setPositiveColor(driverUnSendFragment.getResources().getColor(2131099745));
                // Only the positive button sends a request; the negative DismissDialogListener
                // just closes the confirmation.
                confirmDialogBuilder.onPositive = new ConfirmUnsendByIdListener(driverUnSendFragment, unsendEntity);
                confirmDialogBuilder.onNegative = new DismissDialogListener();
                confirmDialogBuilder.show();
                dialogBuilder.dismissDialog();
                return;
            case 4:
                dialogBuilder.dismissDialog();
                return;
            // Positions outside 0 to 4 do nothing and leave the menu open.
            default:
        }
    }
}
