/*
 * Checks how the daily pickup and delivery series in a DayViewData JSON become bar data.
 * RawBarLabelFormatter turns an x position into that day's index label: 0 gives 12-01, 1.4 still
 * gives 12-02, and 2, past the two pickup entries, gives an empty string. Each bar's height is its
 * JSON value. Each bar also carries a RawGridModel whose sign is 0 for pickups and 1 for
 * deliveries.
 */
package app.chart;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ixbezo.washsystem.entity.DayViewData;
import com.ixbezo.washsystem.entity.RawGridModel;

import app.json.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RawBarLabelFormatterTest {

    @Test
    public void dailyPickupAndDeliveryBarsAreLabelledWithTheirDayAndKeepTheirKindForDrillDown() {
        DayViewData day = (DayViewData) GsonHolder.fromJson("{\"pickup\":[{\"index\":\"12-01\",\"value\":5},{\"index\":\"12-02\",\"value\":7}],"
                + "\"delivery\":[{\"index\":\"12-01\",\"value\":3}],\"list\":[]}", DayViewData.class);

        BarData pickups = day.pickupToBarChartBarData(RuntimeEnvironment.getApplication(), null, null);
        RawBarLabelFormatter labels = new RawBarLabelFormatter(pickups);
        assertEquals("12-01", labels.getFormattedValue(0f));
        assertEquals("12-02", labels.getFormattedValue(1.4f));
        assertEquals("", labels.getFormattedValue(2f));
        BarEntry second = (BarEntry) ((IBarDataSet) pickups.getDataSetByIndex(0)).getEntryForIndex(1);
        assertEquals(7f, second.getY(), 0);
        assertEquals(0, ((RawGridModel) second.getData()).sign);

        BarData deliveries = day.deliveryToBarChartBarData(RuntimeEnvironment.getApplication(), null, null);
        BarEntry delivered = (BarEntry) ((IBarDataSet) deliveries.getDataSetByIndex(0)).getEntryForIndex(0);
        assertEquals(1, ((RawGridModel) delivered.getData()).sign);
        // The two-argument form, given a null second argument, also labels the delivery bar with
        // its day.
        assertEquals("12-01", new RawBarLabelFormatter(deliveries).getFormattedValue(0f, null));
    }
}
