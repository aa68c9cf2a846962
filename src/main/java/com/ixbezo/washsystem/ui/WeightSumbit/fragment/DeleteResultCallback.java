/*
 * Receives the reply to a delete request sent from WeightSubmitQuery. Every result shows its
 * message on the fragment. Only a successful result clears the fragment's list helper and asks
 * that helper's list callback to load again, so the list is rebuilt from the server.
 */
package com.ixbezo.washsystem.ui.WeightSumbit.fragment;

import app.loadmore.HeaderedListHelper;

import app.callback.ListCallback;

import callback.ResultCallback;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

public final class DeleteResultCallback implements ResultCallback {
    public final WeightSubmitQuery fragment;

    public DeleteResultCallback(WeightSubmitQuery fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Exception e) {
        fragment.showMessage(e.getMessage());
    }

    @Override
    public final void onResult(Object obj) {
        BaseResult r = (BaseObjectDataResult) obj;
        fragment.showMessage(r.result.message);
        // reset() runs before onLoad(true, helper) so the reload starts from an empty list. The
        // reload is skipped if the helper has no callback.
        if (r.result.isSuccess()) {
            HeaderedListHelper helper = fragment.listHelper;
            helper.reset();
            ListCallback callback = helper.callback;
            if (callback != null) {
                callback.onLoad(true, helper);
            }
        }
    }
}
