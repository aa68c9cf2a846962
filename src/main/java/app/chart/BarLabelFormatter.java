/*
 * Turns an axis or value position into a text label by truncating it to an entry index in the
 * first bar data set and returning the index string carried by that entry's FloatRawGridModel
 * data. Both overloads run the same checks, so an empty chart, an out-of-range position or an
 * entry without that data model all yield an empty label.
 */
package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ixbezo.washsystem.entity.FloatRawGridModel;

public final class BarLabelFormatter extends ValueFormatter {

    public final BarData barData;

    public BarLabelFormatter(BarData barData) {
        this.barData = barData;
    }

    @Override
    public String getFormattedValue(float value) {
        if (barData.getDataSetCount() == 0) {
            return "";
        }
        IBarDataSet set = barData.getDataSetByIndex(0);
        if (set.getEntryCount() == 0) {
            return "";
        }
        // The cast truncates toward zero, so 2.9 selects entry 2 and -0.5 becomes 0 rather than
        // being rejected below.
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
        if (barData.getDataSetCount() == 0) {
            return "";
        }
        IBarDataSet set = barData.getDataSetByIndex(0);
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
