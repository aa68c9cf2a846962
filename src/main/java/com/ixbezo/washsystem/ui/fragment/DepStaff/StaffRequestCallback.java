package com.ixbezo.washsystem.ui.fragment.DepStaff;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class StaffRequestCallback extends ResponseCallback {
    public final ShowStaffDialogListener owner;

    public StaffRequestCallback(ShowStaffDialogListener shaowStaffDialogListener) {
        super(BaseResult.class);
        this.owner = shaowStaffDialogListener;
    }

    @Override
    public final void onFailure(Exception e10) {
        this.owner.listener.host.fragment.showMessage(e10);
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResult baseResult = (BaseResult) result;
        ShowStaffDialogListener shaowStaffDialogListener = this.owner;
        DepStaff depStaff = shaowStaffDialogListener.listener.host.fragment;
        depStaff.showMessage(baseResult.result.message);
        if (baseResult.result.isSuccess()) {
            shaowStaffDialogListener.listener.host.fragment.staffSelector.clearSelection();
            shaowStaffDialogListener.adapter.notifyDataSetChanged();
            DepStaff depStaff2 = shaowStaffDialogListener.listener.host.fragment;
            depStaff2.staffSelector.reload(true);
        }
    }
}
