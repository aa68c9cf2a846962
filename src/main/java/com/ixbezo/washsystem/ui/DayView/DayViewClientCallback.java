/*
 * Supplies the request parameters for the day view's client rows and, when the list arrives,
 * replaces the fragment's clientRows with it and refreshes clientAdapter so the table redraws;
 * errors go to the fragment's message display.
 */
package com.ixbezo.washsystem.ui.DayView;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.dayview.DayViewClientModel;

import header.HeaderInflater;

import java.util.HashMap;
import java.util.List;

public final class DayViewClientCallback implements BaseDataFragment.ListCallback<DayViewClientModel> {
    public final DayViewFragment dayViewFragment;

    public DayViewClientCallback(DayViewFragment dayViewFragment) {
        this.dayViewFragment = dayViewFragment;
    }

    @Override
    public void fillParams(HashMap params) {
        // The fragment's clientId is written into the request parameters through HeaderInflater
        // under a fixed key.
        HeaderInflater.putValue(dayViewFragment.clientId,params, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public void onSuccess(List<DayViewClientModel> list) {
        dayViewFragment.clientRows.clear();
        dayViewFragment.clientRows.addAll(list);
        dayViewFragment.clientAdapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Exception e) {
        dayViewFragment.showMessage(e);
    }

}
