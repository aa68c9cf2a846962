/*
 * Feeds a list request's result into SoonDeliveryPage. On success it replaces the page's
 * deliveries with the returned items and notifies the adapter, and on error it shows the
 * exception. It adds no request parameters.
 */
package com.ixbezo.washsystem.ui;

import app.base.BaseDataFragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class PresenterCallback implements BaseDataFragment.ObjectErrorCallback<ArrayList> {
    public final SoonDeliveryPage presenter;

    public PresenterCallback(SoonDeliveryPage presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Exception e) {
        presenter.showMessage(e);
    }

    @Override
    public void fillParams(HashMap params) {
    }

    @Override
    public void onSuccess(ArrayList items) {
        presenter.deliveries.clear();
        presenter.deliveries.addAll(items);
        presenter.adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete() {

    }
}
