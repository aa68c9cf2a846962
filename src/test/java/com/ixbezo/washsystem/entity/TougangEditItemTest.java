/*
 * Checks that a TougangEditItem with only its ids set equals the copy made by clone and has the
 * same hash, so an unchanged loaded item matches its snapshot.
 */
package com.ixbezo.washsystem.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TougangEditItemTest {

    @Test
    public void loadedItemWithoutTaskNoOrNamesMatchesItsSnapshot() {
        TougangEditItem item = new TougangEditItem();
        item.ID = 7;
        item.CraftID = 3;
        // Task number and names stay unset on both the item and the copy.
        TougangEditItem snapshot = item.clone();

        assertTrue(item.equals(snapshot));
        assertEquals(snapshot.hashCode(), item.hashCode());
    }
}
