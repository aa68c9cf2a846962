/*
 * Handles the reply to a StaffManage request, parsed as BaseResult. An exception is passed
 * straight to the page's showMessage. A parsed reply always has its server message shown, and only
 * a successful one also resets the page's paged request, redraws the list and loads again from the
 * first page.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class RefreshResultCallback extends ResponseCallback {
    public final StaffManage staffManage;

    public RefreshResultCallback(StaffManage staffManage) {
        super(BaseResult.class);
        this.staffManage = staffManage;
    }

    @Override
    public final void onError(Exception ex) {
        staffManage.showMessage(ex);
    }

    @Override
    public final void onSuccess(Object o) {
        BaseResult baseResult = (BaseResult) o;
        staffManage.showMessage(baseResult.result.message);
        if(baseResult.result.isSuccess()) {
            // 从头加载
            staffManage.request.reset();
            // The redraw sits between reset and loadData(true), so the adapter reflects the reset
            // state before fresh data arrives.
            staffManage.adapter.notifyDataSetChanged();
            staffManage.request.loadData(true);
        }
    }
}
