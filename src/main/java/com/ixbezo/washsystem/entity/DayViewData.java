/*
 * Turns the delivery and pickup series into single-set MPAndroidChart bar data. Each builder walks
 * its list in order, sets sign on every RawGridModel (1 for delivery, 0 for pickup) and converts
 * it with toBarEntry, using the list index as x. The models themselves are therefore changed and
 * keep the sign of the series they were last drawn in. The list field is not used by either
 * builder.
 */
package com.ixbezo.washsystem.entity;

import android.content.Context;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ixbezo.washsystem.R;

import java.util.ArrayList;

public class DayViewData {
    public ArrayList<RawGridModel> delivery;
    public ArrayList<RawGridModel> pickup;
    public ArrayList<DayViewItem> list;

    public BarData deliveryToBarChartBarData(Context c, Typeface tf, OnChartValueSelectedListener listener) {
        ArrayList<BarEntry> vals1 = new ArrayList<BarEntry>();
        // delivery must be set before this call, or size() fails on null. An empty list gives a
        // data set with no bars, and three models give bars at x = 0, 1 and 2.
        int size = delivery.size();
        RawGridModel rawGridModel;
        for (int i = 0; i < size; i++) {
            rawGridModel = delivery.get(i);
            rawGridModel.sign = 1;
            vals1.add(rawGridModel.toBarEntry(i));
        }

        BarDataSet set1;
        set1 = new BarDataSet(vals1, c.getString(R.string.delivery));
        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set1.setHighLightAlpha(120);
        // Runs after the template colours are applied, so an override could replace them. The body
        // here is empty, so the template colours stay.
        setColorForDataSet(set1);

        BarData data = new BarData(set1);
        data.setValueTypeface(tf);
        data.setValueTextSize(11f);
        // Width is in x-axis units; with entries one unit apart, each bar fills half of its slot.
        data.setBarWidth(0.5f);
        return data;
    }

    public BarData pickupToBarChartBarData(Context c, Typeface tf, OnChartValueSelectedListener listener) {
        ArrayList<BarEntry> vals1 = new ArrayList<BarEntry>();
        int size = pickup.size();
        RawGridModel rawGridModel;

        for (int i = 0; i < size; i++) {
            rawGridModel = pickup.get(i);
            rawGridModel.sign = 0;
            vals1.add(rawGridModel.toBarEntry(i));
        }

        BarDataSet set1;
        set1 = new BarDataSet(vals1, c.getString(R.string.pickup));
        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set1.setHighLightAlpha(120);
        setColorForDataSet(set1);

        BarData data = new BarData(set1);
        data.setValueTypeface(tf);
        data.setValueTextSize(11f);
        data.setBarWidth(0.5f);
        return data;
    }

    public void setColorForDataSet(BarDataSet set1) {

    }
}
