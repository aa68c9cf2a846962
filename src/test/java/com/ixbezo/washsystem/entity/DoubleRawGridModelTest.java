/*
 * Turns two DoubleRawGridModel totals into chart entries with toBarEntry and toEntry, wraps them
 * in MPAndroidChart bar and line data, and checks that both y ranges span exactly the two totals.
 */
package com.ixbezo.washsystem.entity;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoubleRawGridModelTest {

    @Test
    public void barsAndLinePointsStandAtEachModelsTotal() {
        ArrayList<BarEntry> bars = new ArrayList<>();
        ArrayList<Entry> points = new ArrayList<>();
        // 12.5 and 30 are exact as floats, so the comparisons below can use a tolerance of zero.
        double[] totals = {12.5, 30};
        for (int i = 0; i < totals.length; i++) {
            DoubleRawGridModel model = new DoubleRawGridModel();
            model.value = totals[i];
            // Both conversions come from the same model, so the bar and the line point for index i
            // carry the same total.
            bars.add(model.toBarEntry(i));
            points.add(model.toEntry(i));
        }

        BarData barData = new BarData(new BarDataSet(bars, "raw"));
        LineData lineData = new LineData(new LineDataSet(points, "raw"));

        // getYMin and getYMax give the smallest and largest y over all entries, here 12.5 and 30.
        assertEquals(12.5f, barData.getYMin(), 0f);
        assertEquals(30f, barData.getYMax(), 0f);
        assertEquals(12.5f, lineData.getYMin(), 0f);
        assertEquals(30f, lineData.getYMax(), 0f);
    }
}
