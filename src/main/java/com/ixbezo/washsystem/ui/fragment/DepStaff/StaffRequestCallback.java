package com.ixbezo.washsystem.ui.fragment.DepStaff;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class StaffRequestCallback extends ResponseCallback {
    public final DepStaff owner;

    public StaffRequestCallback(DepStaff depStaff) {
        super(BaseResult.class);
        this.owner = depStaff;
    }

    @Override
    public final void onFailure(Exception e10) {
        this.owner.showMessage(e10);
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResult baseResult = (BaseResult) result;
        DepStaff depStaff = this.owner;
        depStaff.showMessage(baseResult.result.message);
        if (baseResult.result.isSuccess()) {
            depStaff.request.reset();
            depStaff.adapter.notifyDataSetChanged();
            depStaff.request.loadData(true);
        }
    }
}
