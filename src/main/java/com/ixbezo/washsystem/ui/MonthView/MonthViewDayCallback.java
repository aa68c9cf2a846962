package com.ixbezo.washsystem.ui.MonthView;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.params.ParamHelper;

import com.ixbezo.washsystem.entity.DayViewData;

import java.util.HashMap;

public final class MonthViewDayCallback implements BaseDataFragment.ObjectErrorCallback {
    public final NewMonthViewFragment fragment;
    public final String monthKey;

    public MonthViewDayCallback(NewMonthViewFragment fragment, String monthKey) {
        this.fragment = fragment;
        this.monthKey = monthKey;
    }

    @Override
    public void onError(Exception e) {
        fragment.showMessage(e);
    }

    @Override
    public void fillParams(HashMap params) {
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        ParamHelper.putField(fragment.yearMonthView, params, key);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.clientCode);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), monthKey);
    }

    @Override
    public void onSuccess(Object obj) {
        DayViewData dayViewData = (DayViewData) obj;
        NewMonthViewFragment.styleChart(fragment, dayViewData.pickupToBarChartBarData(fragment.activity, fragment.axisTypeface, fragment), fragment.primaryChart);
        NewMonthViewFragment.styleChart(fragment, dayViewData.deliveryToBarChartBarData(fragment.activity, fragment.axisTypeface, fragment), fragment.secondaryChart);
        fragment.dayItems.addAll(dayViewData.list);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete() {
    }
}
