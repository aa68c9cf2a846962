/*
 * Supplies text labels for the bar charts in this package, with the behaviour chosen by which
 * constructor built it. Built on a BarData, it turns an x-axis position into the index of the
 * RawGridModel attached to the bar at that position in the first data set. Built on an
 * MPChartMultilineView, it turns a value position into an entry of that view's entries list and
 * reads a decoded key from the entry's map payload. Every other case falls through to the
 * ValueFormatter defaults, and the base getAxisLabel passes the value on to getFormattedValue.
 */
package com.ixbezo.washsystem.ui.home.phone.view;

import app.util3.LogHelper;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ixbezo.washsystem.entity.RawGridModel;

import app.crypto.CipherUtil;

import java.util.HashMap;

public final class BarAxisFormatter extends ValueFormatter
{
    // 0: formats values of an MPChartMultilineView, 1: labels the x axis of a BarData
    public final int mode;
    /**
     * Holds either a BarData or an MPChartMultilineView to match mode; the getters cast it without
     * checking, so mode and target must stay paired.
     */
    public final Object target;

    public BarAxisFormatter(final BarData target)
    {
        super();
        mode = 1;
        this.target = target;
    }

    public BarAxisFormatter(final MPChartMultilineView target)
    {
        super();
        mode = 0;
        this.target = target;
    }

    @Override
    public String getAxisLabel(final float value, final AxisBase axis)
    {
        switch (mode)
        {
            case 1:
            {
                final BarData chartData = (BarData) target;
                // An empty chart, or an empty first set, gives a blank label instead of an
                // exception.
                if (chartData.getDataSetCount() == 0)
                {
                    return "";
                }

                final IBarDataSet iBarDataSet = chartData.getDataSetByIndex(0);
                if (iBarDataSet.getEntryCount() == 0)
                {
                    return "";
                }
                // The float is truncated toward zero, so 2.7 reads entry 2 and -0.5 becomes 0 and
                // labels entry 0, while -1.2 becomes -1 and is rejected.
                final int position = (int) value;
                if (position < 0 || position >= iBarDataSet.getEntryCount())
                {
                    return "";
                }
                // Only the first data set is consulted, so all bars grouped at one x position
                // share the label of that set's entry.
                final BarEntry o = iBarDataSet.getEntryForIndex(position);
                if (o.getData() instanceof RawGridModel)
                {
                    final RawGridModel model = (RawGridModel) o.getData();
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), BarAxisFormatter.this + CipherUtil.decodeXorUtf8(new byte[]{}) + value + CipherUtil.decodeXorUtf8(new byte[]{}) + model.index);

                    // Entries whose data is not a RawGridModel get a blank label.
                    return model.index;
                }
                return "";
            }
        }
        return super.getAxisLabel(value, axis);
    }

    @Override
    public String getFormattedValue(final float value)
    {
        switch (mode)
        {
            case 0:
            {
                final String valueKey = CipherUtil.decodeXorUtf8(new byte[]{});
                // Positions are truncated the same way as in getAxisLabel, and a position outside
                // entries gives a blank label.
                final int position = (int) value;
                if (position < 0 || position >= ((MPChartMultilineView)target).entries.size())
                {
                    return "";
                }
                else
                {
                    // The entry's payload must be the HashMap row it was built from;
                    // String.valueOf renders a missing key as the text null.
                    return String.valueOf(((HashMap<String, Object>) ((MPChartMultilineView)target).entries.get(position).getData()).get(valueKey));
                }
            }
        }
        return super.getFormattedValue(value);
    }
}
