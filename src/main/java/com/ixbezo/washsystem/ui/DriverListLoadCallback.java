/*
 * Fills the driver input page's formState.drivers list from a driver list response. The caller
 * passes the generic Type so the parameterised result can be built.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

import java.lang.reflect.Type;

import callback.ResponseCallback;

public final class DriverListLoadCallback extends ResponseCallback<BaseSimpleListResult<DriverEntity>> {
    public final DriverDiejiaInputNewPage page;

    public DriverListLoadCallback(DriverDiejiaInputNewPage page, Type type) {
        super(type);
        this.page = page;
    }

    @Override
    public void onSuccess(BaseSimpleListResult<DriverEntity> response) {
        // A reply whose result is not a success is dropped without a message; only errors reach
        // showMessage.
        if (response.result.isSuccess()) {
            page.formState.drivers.addAll(response.data.list);
        }
    }

    @Override
    public void onError(Exception error) {
        page.showMessage(error);
    }
}
