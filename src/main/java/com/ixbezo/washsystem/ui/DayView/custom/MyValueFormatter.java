/*
 * Formats chart numbers with thousands grouping and exactly one decimal, appending a suffix given
 * by the caller. On the x axis, and for values of zero or below on other axes, the axis label
 * leaves the suffix off.
 */
package com.ixbezo.washsystem.ui.DayView.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyValueFormatter implements IAxisValueFormatter {
    private final DecimalFormat mFormat;
    private final String suffix;

    public MyValueFormatter(String suffix) {
        // One decimal with a leading zero is always shown, so 0.25 prints as 0.2 under half-even
        // rounding and 1234.56 as 1,234.6.
        mFormat = new DecimalFormat("###,###,###,##0.0");
        this.suffix = suffix;
    }

    /**
     * Same suffix rule as DailyYValueFormatter: x-axis labels and values of zero or below are
     * printed without the suffix.
     */
    public String getAxisLabel(float value, AxisBase axis) {

        if (axis instanceof XAxis) {
            return mFormat.format(value);
        } else if (value > 0) {
            return mFormat.format(value) + suffix;
        } else {
            return mFormat.format(value);
        }
    }

    /**
     * Always appends the suffix, whatever the axis or the sign of the value.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + suffix;
    }
}
