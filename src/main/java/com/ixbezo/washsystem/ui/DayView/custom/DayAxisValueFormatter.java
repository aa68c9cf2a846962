/*
 * Labels bar-chart x-axis positions by reading the entry at that index in the first data set of
 * the given BarData. It returns the index string of that entry's RawGridModel payload. Both
 * overloads share the same checks and give an empty string when there is no set, no entries, an
 * out-of-range index, or a payload of another type.
 */
package com.ixbezo.washsystem.ui.DayView.custom;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ixbezo.washsystem.entity.RawGridModel;

public class DayAxisValueFormatter extends ValueFormatter {

    private final BarLineChartBase<?> chart;
    private final BarData chartData;

    public DayAxisValueFormatter(BarLineChartBase<?> chart, BarData chartData) {
        this.chart = chart;
        this.chartData = chartData;
    }

    @Override
    public String getFormattedValue(float value) {
        // Labels come only from the first data set, and a chart with no sets gets blank labels.
        if (chartData.getDataSetCount() == 0) {
            return "";
        }
        IBarDataSet set1 = chartData.getDataSetByIndex(0);
        float currentTextSize = set1.getValueTextSize();
        if (set1.getEntryCount() == 0) {
            return "";
        }
        // The float is truncated toward zero before the range check, so 3.9 reads entry 3 and -0.5
        // reads entry 0. Values of -1 or below, or at or beyond the entry count, get an empty
        // label.
        if ((int)value < 0 || (int)value >= set1.getEntryCount())
        {
            return "";
        }

        BaseEntry entry = set1.getEntryForIndex((int) value);
        // This formatter expects RawGridModel, while the line and raw formatters expect
        // FloatRawGridModel; entries with another payload stay unlabelled.
        if (entry.getData() instanceof RawGridModel) {
            RawGridModel rawGridModel = (RawGridModel) entry.getData();
            return rawGridModel.index;
        }
        return "";
    }

    /**
     * Identical lookup to the single-argument form; the axis argument is not used.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (chartData.getDataSetCount() == 0) {
            return "";
        }
        IBarDataSet set1 = chartData.getDataSetByIndex(0);
        float currentTextSize = set1.getValueTextSize();
        if (set1.getEntryCount() == 0) {
            return "";
        }

        if ((int)value < 0 || (int)value >= set1.getEntryCount())
        {
            return "";
        }

        BaseEntry entry = set1.getEntryForIndex((int) value);
        if (entry.getData() instanceof RawGridModel) {
            RawGridModel rawGridModel = (RawGridModel) entry.getData();
            return rawGridModel.index;
        }
        return "";
    }
}
