/*
 * Gives bar-chart axis labels by looking up the entry at the truncated value in the first data set
 * of the given BarData. It returns the index string of that entry's RawGridModel payload and logs
 * each label it produces. Empty data, an out-of-range index, or another payload type give an empty
 * label.
 */
package com.ixbezo.washsystem.ui.DayView.custom;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ixbezo.washsystem.entity.RawGridModel;
import com.ixbezo.washsystem.util.Logger;

public class DayAxisValueFormatterForMonthView extends ValueFormatter {

    private final BarLineChartBase<?> chart;
    private final BarData chartData;

    public DayAxisValueFormatterForMonthView(BarLineChartBase<?> chart, BarData chartData) {
        this.chart = chart;
        this.chartData = chartData;
    }

    /**
     * Only getAxisLabel is overridden here, so value labels and other formatting paths keep
     * ValueFormatter's default behaviour.
     */
    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if (chartData.getDataSetCount() == 0) {
            return "";
        }

        IBarDataSet set1 = chartData.getDataSetByIndex(0);
        if (set1.getEntryCount() == 0) {
            return "";
        }
        // Range check on the truncated index: with 31 entries, 30.8 reads entry 30 and 31.0 gives
        // an empty label.
        if ((int) value >= 0 && ((int)value) < set1.getEntryCount()) {
            BaseEntry entry = set1.getEntryForIndex((int) value);
            if (entry.getData() instanceof RawGridModel) {
                RawGridModel rawGridModel = (RawGridModel) entry.getData();

                // Writes a warning-level log line with this formatter's identity, the raw axis
                // value and the resulting label each time a label is produced.
                Logger.w("getFormattedValue",this+"getFormattedValue value: "+value+"------ "+ rawGridModel.index) ;
                return rawGridModel.index;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }
}
