/*
 * Labels line-chart x-axis positions by reading the entry at that index in the first data set of
 * the given LineData. It returns the index string of that entry's FloatRawGridModel payload. Both
 * overloads share the same checks and return an empty string when there is no set, no entries, an
 * index outside the entry range, or a payload of another type.
 */
package com.ixbezo.washsystem.ui.DayView.custom;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixbezo.washsystem.entity.FloatRawGridModel;

public class DayAxisValueFormatterForLine extends ValueFormatter {

    private final BarLineChartBase<?> chart;
    private final LineData chartData;

    public DayAxisValueFormatterForLine(BarLineChartBase<?> chart, LineData chartData) {
        this.chart = chart;
        this.chartData = chartData;
    }

    @Override
    public String getFormattedValue(float value) {
        // Only data set 0 supplies labels, so when several lines are plotted the x labels follow
        // the first line's entries.
        if (chartData.getDataSetCount() == 0) {
            return "";
        }
        ILineDataSet set1 = chartData.getDataSetByIndex(0);

        if (set1.getEntryCount() == 0) {
            return "";
        }
        // The index is the truncated float, so with 12 entries any value from 12.0 upward is past
        // the end and gets no label.
        if ((int)value >= set1.getEntryCount())
        {
            return "";
        }

        // Because the cast truncates toward zero, -0.9 becomes 0 and still reads the first entry;
        // only -1 and below stop here.
        if (((int)value) < 0)
        {
            return "";
        }

        BaseEntry entry = set1.getEntryForIndex((int) value);
        // Entries without a FloatRawGridModel payload produce an empty label rather than a number.
        if (entry.getData() instanceof FloatRawGridModel) {
            FloatRawGridModel rawGridModel = (FloatRawGridModel) entry.getData();
            return rawGridModel.index;
        }
        return "";
    }

    /**
     * Same checks and result as the single-argument overload; the axis is ignored.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (chartData.getDataSetCount() == 0) {
            return "";
        }
        ILineDataSet set1 = chartData.getDataSetByIndex(0);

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
