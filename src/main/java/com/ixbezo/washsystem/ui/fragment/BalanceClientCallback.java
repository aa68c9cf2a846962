/*
 * Handles the reply to a client-list request made for BalanceManage. A status of 1 appends the
 * returned clients to the manager's shared clients list and then runs the optional Runnable. Any
 * other status, or a failed request, only shows a message through the manager.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;

import app.error.ViewHelper;
import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public final class BalanceClientCallback extends ResponseCallback<AllClientEntity> {
    public final BalanceManage manage;
    public final Runnable callback;

    public BalanceClientCallback(BalanceManage balanceManage, Runnable runnable) {
        super(AllClientEntity.class);
        this.manage = balanceManage;
        this.callback = runnable;
    }

    @Override // network.ResponseCallback
    public final void onSuccess(AllClientEntity allClientEntity) {
        if (allClientEntity.result.status != 1) {
            this.manage.showMessage(allClientEntity.result.message);
            return;
        }
        ArrayList<ClientModel> arrayList = allClientEntity.data.clientList;
        List<ClientModel> list = this.manage.clients;
        list.addAll(arrayList);
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override // network.ResponseCallback
    public final void onFailure(Exception exc) {
        this.manage.showMessage(ViewHelper.describeException(exc));
    }
}
