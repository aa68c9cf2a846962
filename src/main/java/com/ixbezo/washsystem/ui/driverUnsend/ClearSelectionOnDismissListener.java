/*
 * When the action dialog closes, clears the selected flag of the entity it was opened for and
 * redraws the fragment's adapter, so the row does not stay marked after the menu is gone.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import android.content.DialogInterface;

import com.ixbezo.washsystem.entity.UnsendEntity;

public final class ClearSelectionOnDismissListener implements DialogInterface.OnDismissListener {
    public final UnsendEntity entity;
    public final DriverUnSendFragment fragment;

    public ClearSelectionOnDismissListener(DriverUnSendFragment driverUnSendFragment, UnsendEntity unsendEntity) {
        this.fragment = driverUnSendFragment;
        this.entity = unsendEntity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        UnsendEntity unsendEntity = this.entity;
        // A null entity skips both the reset and the redraw.
        if (unsendEntity != null) {
            unsendEntity.setSelected(false);
            int noFlag = DriverUnSendFragment.NO_FLAG;
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
