/*
 * Checks the values a stock row supplies to its view. These are the quantity text and the share
 * already shipped. There is also a time share of used hours against allowed hours, which picks a
 * bar colour. Last is one spannable line that joins each craft step's text with its own foreground
 * and background colours and is built once and then reused.
 */
package com.ixbezo.washsystem.entity.StocksView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.ixbezo.washsystem.ui.receiveview.view.utils.PercentCalculator;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemViewStockViewTest {

    @Test
    public void stockRowShowsWhatIsLeftAndHowFarTimeAndShippingHaveGone() {
        ItemViewStockView row = new ItemViewStockView();
        row.quantity = 40;
        row.balance = 40;
        // With balance equal to quantity the text is just 40.
        assertEquals("40", row.getQuantity());

        row.balance = 30;
        // The shipped share is (40 - 30) / 40 = 0.25.
        assertEquals(0.25f, row.getQuantityPercent(), 1e-6f);

        // Time bar: hours used against the allowed hours, never past full.
        row.hours = 6;
        row.rs = 24;
        // currentColor runs before getMin, and in these tests it is where the time share gets
        // worked out.
        row.currentColor(Color.RED, Color.GREEN);
        // 6 of 24 hours gives 0.25.
        assertEquals(0.25f, row.getMin(), 1e-6f);
        ItemViewStockView late = new ItemViewStockView();
        late.hours = 30;
        late.rs = 24;
        late.currentColor(Color.RED, Color.GREEN);
        // 30 of 24 hours would be 1.25 and ends at 1.
        assertEquals(1f, late.getMin(), 0f);
    }

    @Test
    public void quantityBarColourFollowsTheShareOfAllowedHoursUsed() {
        ItemViewStockView row = new ItemViewStockView();
        row.hours = 6;
        row.rs = 24;
        // The colour is the one PercentCalculator gives for the same 0.25 share between red and
        // green.
        assertEquals(PercentCalculator.getCurrentColor(0.25f, Color.RED, Color.GREEN),
                row.currentColor(Color.RED, Color.GREEN));
    }

    @Test
    public void craftStepsAreJoinedIntoOneColouredLineBuiltOnce() {
        ItemViewStockView row = new ItemViewStockView();
        row.craftList = new ArrayList<>();
        ColorTextUnit wash = new ColorTextUnit();
        wash.txt = "Wash";
        wash.cf = "#FF0000";
        wash.cb = "#00FF00";
        ColorTextUnit dry = new ColorTextUnit();
        dry.txt = "Dry";
        dry.cf = "#0000FF";
        dry.cb = "#FFFFFF";
        row.craftList.add(wash);
        row.craftList.add(dry);

        SpannableString line = row.getSpannable();
        // The step texts are joined with nothing between them, so the second step starts at index
        // 4 and the span looked up over 5 to 6 lies inside it.
        assertEquals("WashDry", line.toString());
        ForegroundColorSpan[] dryColor = line.getSpans(5, 6, ForegroundColorSpan.class);
        // "#0000FF" parses to Color.BLUE and "#00FF00" to Color.GREEN, both fully opaque.
        assertEquals(Color.BLUE, dryColor[0].getForegroundColor());
        BackgroundColorSpan[] washBack = line.getSpans(0, 1, BackgroundColorSpan.class);
        assertEquals(Color.GREEN, washBack[0].getBackgroundColor());
        // A second call returns the same object, so the line is cached after its first build.
        assertSame(line, row.getSpannable());
    }
}
