/*
 * Checks the column texts of a daily deliveries row. The craft column puts the spec from the last
 * bracket first, then the craft, its price and the amount. Total rows have empty or null style,
 * time and craft and show only the client and the amount. The quantity column changes with
 * defaultIndex.
 */
package com.ixbezo.washsystem.entity.everydaysend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rows of the daily deliveries report (EveryDaySent). Separators between parts are hidden strings, empty here. */
@RunWith(RobolectricTestRunner.class)
public class EveryDaySendItemTest {

    /**
     * Every row gets quantity 20 and value 18, which the quantity column tests read.
     */
    private static EveryDaySendItem row(String client, String style, String acceptTime, String craft, double amt) {
        EveryDaySendItem item = new EveryDaySendItem(1);
        item.clientName = client;
        item.StyleName = style;
        item.acceptTime = acceptTime;
        item.craft = craft;
        item.amt = amt;
        item.quantity = 20;
        item.value = 18;
        return item;
    }

    @Test
    public void craftColumnShowsSpecOfTheLastBracketThenCraftThenPriceThenAmount() {
        // The spec in the last bracket moves to the front and the price after the currency sign
        // follows the craft, with the amount 30 last; the first bracket stays part of the craft.
        assertEquals("大码钉包边(自动)1.530", row("A", "Jeans", "12-01", "钉包边(自动)(大码￥1.5)", 30).getColumnSpan2().toString());
        // Full-width brackets and the other yen sign are handled the same way, and a zero amount
        // is left out.
        assertEquals("自动钉包边2", row("A", "Jeans", "12-01", "钉包边（自动¥2）", 0).getColumnSpan2().toString());
        // A bracket with no price still moves its text to the front, and the amount 12.5 follows
        // the craft.
        assertEquals("大码水洗12.5", row("A", "Jeans", "12-01", "水洗(大码)", 12.5).getColumnSpan2().toString());
        // A bracket that is never closed leaves the text as it was.
        assertEquals("水洗(大码", row("A", "Jeans", "12-01", "水洗(大码", 0).getColumnSpan2().toString());
    }

    @Test
    public void totalRowsShowOnlyTheAmountAndTheGrandTotalNeverOpensPhotos() {
        EveryDaySendItem detail = row("A", "Jeans", "12-01", "水洗", 0);
        detail.pFlag = 1;
        EveryDaySendItem clientTotal = row("A", "", "", "", 45.25);
        EveryDaySendItem grandTotal = row("", null, null, null, 0);
        grandTotal.pFlag = 1;

        // pFlag 1 opens the hidden part for a detail row but not for the grand total.
        assertTrue(detail.showHidePart());
        assertFalse(grandTotal.showHidePart());
        // Empty style, time and craft make a client total that shows the client and the amount
        // 45.25; the grand total, with null parts and no client, shows both columns empty.
        assertTrue(clientTotal.isTypeSum());
        assertEquals("A", clientTotal.getColumn1());
        assertEquals("45.25", clientTotal.getColumnSpan2().toString());
        assertTrue(grandTotal.isTypeSum());
        assertEquals("", grandTotal.getColumn1());
        assertEquals("", grandTotal.getColumnSpan2().toString());
    }

    @Test
    public void quantityColumnShowsDoneAgainstPlanOnlyInTheDoneView() {
        EveryDaySendItem clientTotal = row("A", "", "", "", 0);
        // Before defaultIndex is set the column joins the quantity 20 and the value 18.
        assertEquals("2018", clientTotal.getColumn3());
        clientTotal.defaultIndex = 0;
        // With defaultIndex 0 a total row shows only the quantity, and a detail row shows its
        // accept time in front of it.
        assertEquals("20", clientTotal.getColumn3());
        EveryDaySendItem detail = row("A", "Jeans", "12-01", "", 0);
        detail.defaultIndex = 0;
        assertEquals("12-0120", detail.getColumn3());
    }
}
