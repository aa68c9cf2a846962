/*
 * Exercises two static list checks and one instance update on ProcessDetailAllEntity. Each works
 * on the start quantity and colour flag kept in itemMajorInfo, and the helper builds entries that
 * set just those two values.
 */
package com.ixbezo.washsystem.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessDetailAllEntityTest {

    /**
     * Only colorFlag and startQuantity are set; every other field of the major info keeps its
     * default.
     */
    private static ProcessDetailAllEntity craft(int colorFlag, int quantity) {
        ProcessDetailEntity major = new ProcessDetailEntity();
        major.colorFlag = colorFlag;
        major.startQuantity = quantity;
        ProcessDetailAllEntity craft = new ProcessDetailAllEntity();
        craft.itemMajorInfo = major;
        return craft;
    }

    @Test
    public void craftsGoTogetherOnlyWithOneQuantityAndTheSubmitShowsOnlyWhenOneIsOpen() {
        assertTrue(ProcessDetailAllEntity.checkModelQuantitySame(new ArrayList<>(Arrays.asList(craft(0, 30), craft(0, 30)))));
        // A single differing quantity among three, 30, 30 and 12, is enough to give false.
        assertFalse(ProcessDetailAllEntity.checkModelQuantitySame(new ArrayList<>(Arrays.asList(craft(0, 30), craft(0, 30), craft(0, 12)))));

        // With flags 0 and 2 the result is false when the flag-0 entry has quantity 0 and true
        // when it has 5; the order of the entries also differs between the two cases.
        assertFalse(ProcessDetailAllEntity.hasItemToSubmitShow(new ArrayList<>(Arrays.asList(craft(0, 0), craft(2, 30)))));
        assertTrue(ProcessDetailAllEntity.hasItemToSubmitShow(new ArrayList<>(Arrays.asList(craft(2, 30), craft(0, 5)))));
    }

    @Test
    public void aCachedBarcodeQuantityCanOnlyLowerTheQuantity() {
        ProcessDetailAllEntity craft = craft(0, 30);

        // A barcode quantity above the current one, 40 against 30, is ignored.
        craft.syncBarcodeQuantity("40");
        assertEquals(30, craft.itemMajorInfo.startQuantity);

        // 18 is below 30, so it replaces it.
        craft.syncBarcodeQuantity("18");
        assertEquals(18, craft.itemMajorInfo.startQuantity);

        // Text that is not a number and the empty string both leave the quantity at 18.
        craft.syncBarcodeQuantity("1x");
        craft.syncBarcodeQuantity("");
        assertEquals(18, craft.itemMajorInfo.startQuantity);
    }
}
