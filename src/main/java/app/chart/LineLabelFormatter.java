/*
 * Maps an x-axis position to a label for line charts, reading only the first line data set: the
 * position is truncated to an entry index, and the label is the index string of that entry's
 * FloatRawGridModel data. ChartMarkerView also calls it, with a null axis, to label points whose
 * entries lack that model.
 */
package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixbezo.washsystem.entity.FloatRawGridModel;

public final class LineLabelFormatter extends ValueFormatter {

    public final LineData lineData;

    public LineLabelFormatter(LineData lineData) {
        this.lineData = lineData;
    }

    @Override
    public String getFormattedValue(float value) {
        if (lineData.getDataSetCount() == 0) {
            return "";
        }
        ILineDataSet set = lineData.getDataSetByIndex(0);
        if (set.getEntryCount() == 0) {
            return "";
        }
        // Truncation means 3.7 maps to entry 3; anything at or past the entry count, or below zero
        // after truncation, gives an empty label instead of an index error.
        int index = (int) value;
        if (index >= set.getEntryCount()) {
            return "";
        }
        if (index < 0) {
            return "";
        }
        BaseEntry entry = set.getEntryForIndex(index);
        return entry.getData() instanceof FloatRawGridModel ?
            ((FloatRawGridModel) entry.getData()).index : "";
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (lineData.getDataSetCount() == 0) {
            return "";
        }
        ILineDataSet set = lineData.getDataSetByIndex(0);
        if (set.getEntryCount() == 0) {
            return "";
        }
        int index = (int) value;
        if (index >= set.getEntryCount()) {
            return "";
        }
        if (index < 0) {
            return "";
        }
        BaseEntry entry = set.getEntryForIndex(index);
        return entry.getData() instanceof FloatRawGridModel ?
            ((FloatRawGridModel) entry.getData()).index : "";
    }
}
