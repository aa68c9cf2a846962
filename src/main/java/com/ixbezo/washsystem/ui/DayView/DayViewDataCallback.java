/*
 * Drives the day view's main data request. It fills the start date, end date and client id
 * parameters from the fragment. On success it builds the pickup and delivery bar charts from the
 * returned DayViewData and appends its list rows to the day adapter, and errors are shown through
 * the fragment.
 */
package com.ixbezo.washsystem.ui.DayView;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import com.ixbezo.washsystem.entity.DayViewData;

import header.HeaderInflater;

import java.util.HashMap;

public final class DayViewDataCallback implements BaseDataFragment.ObjectErrorCallback {
    public final DayViewFragment dayViewFragment;

    public DayViewDataCallback(DayViewFragment dayViewFragment) {
        this.dayViewFragment = dayViewFragment;
    }

    @Override
    public void onError(Exception ex) {
        dayViewFragment.showMessage(ex);
    }

    @Override
    public void fillParams(HashMap params) {
        // Both dates are read as trimmed label text from the fragment's date views, so they are
        // sent in the form those views display.
        HeaderInflater.putValue(ActionHandler.getTrimmedLabel(dayViewFragment.startDateText), params, CipherUtil.decodeXorUtf8(new byte[]{}));
        HeaderInflater.putValue(ActionHandler.getTrimmedLabel(dayViewFragment.endDateText), params, CipherUtil.decodeXorUtf8(new byte[]{}));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), dayViewFragment.clientId);
    }

    @Override
    public void onSuccess(Object dataObject) {
        DayViewData dayViewData = (DayViewData) dataObject;
        DayViewFragment dayViewFragment = this.dayViewFragment;
        DayViewFragment.configureChart(dayViewFragment,dayViewData.pickupToBarChartBarData(dayViewFragment.hostActivity, dayViewFragment.valueTypeface,dayViewFragment), dayViewFragment.dayChart);
        DayViewFragment.configureChart(dayViewFragment,dayViewData.deliveryToBarChartBarData(dayViewFragment.hostActivity, dayViewFragment.valueTypeface,dayViewFragment), dayViewFragment.clientChart);
        // Rows are appended to dayItems without clearing it first, and the adapter is notified
        // afterwards so the list redraws.
        dayViewFragment.dayItems.addAll(dayViewData.list);
        dayViewFragment.dayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete() {

    }
}
