package com.ixbezo.washsystem.ui.driverinput;

import com.ixbezo.washsystem.entity.AllClientEntity;
import app.error.ViewHelper;
import callback.ResponseCallback;

public final class ClientListLoadCallback extends ResponseCallback<AllClientEntity> {
    public final DriverInputNewTempPage page;
    public final Runnable callback;

    public ClientListLoadCallback(DriverInputNewTempPage page, Runnable callback) {
        super(AllClientEntity.class);
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(AllClientEntity loadedObj) {
        AllClientEntity allClientEntity = loadedObj;
        if (allClientEntity.result.status == 1) {
            this.page.clients.clear();
            this.page.clients.addAll(allClientEntity.data.clientList);
            Runnable runnable = this.callback;
            if (runnable != null) {
                runnable.run();
            }
        } else {
            this.page.showMessage(allClientEntity.result.message);
        }
    }

    @Override
    public final void onError(Exception e) {
        this.page.showMessage(ViewHelper.describeException(e));
    }
}
