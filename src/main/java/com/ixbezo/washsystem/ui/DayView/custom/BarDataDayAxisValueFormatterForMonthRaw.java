/*
 * Turns an x-axis position on a bar chart into a text label. It treats the value as an index into
 * the first data set of the given BarData and returns the index string of the FloatRawGridModel
 * attached to that entry. Both overloads run the same checks in the same order. They return an
 * empty label when there is no data set, no entry, an index out of range, or an entry whose
 * attached data is not a FloatRawGridModel.
 */
package com.ixbezo.washsystem.ui.DayView.custom;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ixbezo.washsystem.entity.FloatRawGridModel;

public class BarDataDayAxisValueFormatterForMonthRaw extends ValueFormatter {

    private final BarLineChartBase<?> chart;
    private final BarData chartData;

    public BarDataDayAxisValueFormatterForMonthRaw(BarLineChartBase<?> chart, BarData chartData) {
        this.chart = chart;
        this.chartData = chartData;
    }

    @Override
    public String getFormattedValue(float value) {
        // Only the first data set is consulted, so labels follow its entry order; with no set
        // there is nothing to label.
        if (chartData.getDataSetCount() == 0) {
            return "";
        }
        IBarDataSet set1 = chartData.getDataSetByIndex(0);

        if (set1.getEntryCount() == 0) {
            return "";
        }
        // The float is truncated toward zero, so 2.7 reads entry 2; with 5 entries, a value of 5
        // or more falls past the end and gets no label.
        if ((int)value >= set1.getEntryCount())
        {
            return "";
        }

        // Truncation means -0.5 becomes 0 and passes, so only values of -1 or below are rejected
        // here.
        if (((int)value) < 0)
        {
            return "";
        }
        BaseEntry entry = set1.getEntryForIndex((int) value);
        // Entries carrying any other payload, or none, stay unlabelled.
        if (entry.getData() instanceof FloatRawGridModel) {
            FloatRawGridModel rawGridModel = (FloatRawGridModel) entry.getData();
            return rawGridModel.index;
        }
        return "";
    }

    /**
     * Same lookup as the single-argument form; the axis argument plays no part.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (chartData.getDataSetCount() == 0) {
            return "";
        }
        IBarDataSet set1 = chartData.getDataSetByIndex(0);

        if (set1.getEntryCount() == 0) {
            return "";
        }

        if ((int)value >= set1.getEntryCount())
        {
            return "";
        }

        if (((int)value) < 0)
        {
            return "";
        }

        BaseEntry entry = set1.getEntryForIndex((int) value);
        if (entry.getData() instanceof FloatRawGridModel) {
            FloatRawGridModel rawGridModel = (FloatRawGridModel) entry.getData();
            return rawGridModel.index;
        }
        return "";
    }
}
