/*
 * Handles the month request sent by MonthRawFragment.loadData: fillParams adds the selected month
 * text to the request, and onSuccess turns the returned FloatRawGridModel list into the fragment's
 * bar chart. Each model becomes one bar at the x position equal to its list index. The chart uses
 * the fragment as its value-selected listener, which is how tapping a bar leads to the pie
 * breakdown. Errors are shown as messages through the fragment, and completion does nothing.
 */
package com.ixbezo.washsystem.ui.MonthRaw;

import app.base.BaseDataFragment;

import app.chart.BarLabelFormatter;

import app.crypto.CipherUtil;

import header.HeaderInflater;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.FloatRawGridModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class MonthRawBarCallback implements BaseDataFragment.ObjectErrorCallback {
    public final MonthRawFragment fragment;

    public MonthRawBarCallback(MonthRawFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
	public void fillParams(HashMap params) {
        // The text of fragment.monthText is put into the request parameters under this key.
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        HeaderInflater.putText(fragment.monthText, params, key);
    }

    @Override
	public void onError(Exception e) {
        fragment.showMessage(e);
    }

    @Override
	public void onSuccess(Object result) {
        // The result must be an ArrayList of FloatRawGridModel, or the cast in the loop fails; an
        // empty list gives a data set with no bars.
        ArrayList data = (ArrayList) result;
        ArrayList<BarEntry> arrList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            FloatRawGridModel tN = (FloatRawGridModel) data.get(i);
            // The bar position is the list index, so for example the third model becomes the bar
            // at x 2.
            arrList.add(tN.toBarEntry(i));
        }

        String label = CipherUtil.decodeXorUtf8(new byte[]{});

        BarDataSet set = new BarDataSet(arrList, label);
        // Bar values are shown with two decimal places, so 3.5 appears as 3.50.
        set.setValueFormatter(new DefaultValueFormatter(2));
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set.setHighLightAlpha(120);

        BarData barData = new BarData(set);
        barData.setValueTextSize(12f);
        barData.setValueTypeface(fragment.chartTypeface);

        barData.setBarWidth(0.5f);

        BarChart chart = fragment.barChart;

        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setNoDataText(fragment.getString(R.string.data_loading));
        // A tap on a bar goes to MonthRawFragment.onValueSelected, which requests and shows the
        // pie breakdown for that bar.
        chart.setOnChartValueSelectedListener(fragment);


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(fragment.chartTypeface);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // BarLabelFormatter is given barData so it can turn each integer x position into a label.
        xAxis.setValueFormatter(new BarLabelFormatter(barData));

        xAxis.setLabelRotationAngle(-45f);
        xAxis.setLabelCount(7, false);
        // Granularity 1 limits labels to whole x steps, which matches the integer bar positions.
        xAxis.setGranularity(1f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(fragment.chartTypeface);
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(20f);
        // Both axes start at zero and keep 20 percent space above the tallest bar.
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(fragment.chartTypeface);
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        rightAxis.setAxisMinimum(0);

        // This replaces the chartTypeface set earlier, so bar values are drawn in valueTypeface.
        barData.setValueTypeface(fragment.valueTypeface);
        barData.setValueTextSize(12f);

        chart.setData(barData);
        chart.setFitBars(true);

        // The minimum and maximum visible range are both 7, so exactly seven bars show at once and
        // any more scroll sideways.
        chart.setVisibleXRangeMaximum(7f);
        chart.setVisibleXRangeMinimum(7f);

        // The bars grow upward over 700 ms, and invalidate then redraws the chart.
        chart.animateY(700);
        chart.invalidate();
    }

    @Override
	public void onComplete() {
    }
}
