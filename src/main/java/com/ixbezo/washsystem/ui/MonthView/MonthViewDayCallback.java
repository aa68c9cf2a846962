/*
 * Loads one month's per-day data for NewMonthViewFragment. It builds the request from the month
 * text view, the fragment's client code and monthKey. On success it fills the first chart with
 * pickup bars and the second with delivery bars, then adds the day rows to the fragment's list.
 * Errors go to the fragment's message display, and completion does nothing.
 */
package com.ixbezo.washsystem.ui.MonthView;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import header.HeaderInflater;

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
        HeaderInflater.putField(fragment.tvMonth, params, key);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.clientCode);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), monthKey);
    }

    @Override
    public void onSuccess(Object obj) {
        DayViewData dayViewData = (DayViewData) obj;
        // Both charts are built from the same response and share the fragment's activity, axis
        // typeface and listener, so they differ only in which data set and chart view are used.
        NewMonthViewFragment.setupBarChart(fragment, dayViewData.pickupToBarChartBarData(fragment.hostActivity, fragment.axisTypeface, fragment), fragment.chartFirst);
        NewMonthViewFragment.setupBarChart(fragment, dayViewData.deliveryToBarChartBarData(fragment.hostActivity, fragment.axisTypeface, fragment), fragment.chartSecond);
        // Rows are appended to dayItems, not replacing it, and notifyDataSetChanged must follow so
        // the adapter redraws with the new rows.
        fragment.dayItems.addAll(dayViewData.list);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete() {
    }
}
