package com.ixbezo.washsystem.ui.DayView;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;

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
        HeaderInflater.putValue(dayViewFragment.startDate, params, CipherUtil.decodeXorUtf8(new byte[]{}));
        HeaderInflater.putValue(dayViewFragment.endDate, params, CipherUtil.decodeXorUtf8(new byte[]{}));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), dayViewFragment.selectedEmployee);
    }

    @Override
    public void onSuccess(Object dataObject) {
        DayViewData dayViewData = (DayViewData) dataObject;
        DayViewFragment dayViewFragment = this.dayViewFragment;
        DayViewFragment.setChartData(dayViewFragment,dayViewData.pickupToBarChartBarData(dayViewFragment.context, dayViewFragment.barMode,dayViewFragment), dayViewFragment.pickupChart);
        DayViewFragment.setChartData(dayViewFragment,dayViewData.deliveryToBarChartBarData(dayViewFragment.context, dayViewFragment.barMode,dayViewFragment), dayViewFragment.deliveryChart);
        dayViewFragment.dayDataList.addAll(dayViewData.list);
        dayViewFragment.dataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete() {

    }
}
