/*
 * Formats chart numbers as whole numbers with thousands grouping and appends a suffix given by the
 * caller. On the x axis, and for values of zero or below on other axes, the axis label leaves the
 * suffix off.
 */
package com.ixbezo.washsystem.ui.DayView.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class DailyYValueFormatter extends ValueFormatter {
    private final DecimalFormat mFormat;
    private final String suffix;

    public DailyYValueFormatter(String suffix) {
        // No decimals are kept, so 1234.6 formats as 1,235.
        mFormat = new DecimalFormat("###,###,###,###");
        this.suffix = suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {

        // Only positive values on a non-x axis get the suffix, so with suffix "%" a y axis shows 0
        // and 50 as "0" and "50%".
        if (axis instanceof XAxis) {
            return mFormat.format(value);
        } else if (value > 0) {
            return mFormat.format(value) + suffix;
        } else {
            return mFormat.format(value);
        }
    }

    /**
     * Value labels always carry the suffix, even for zero or negative values.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + suffix;
    }
}
