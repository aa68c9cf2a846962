/*
 * Checks that IdTagEntityCommon equality, as used by ArrayList.indexOf and remove, matches new
 * objects with the same code and name, so entries are found by value rather than by reference.
 */
package com.ixbezo.washsystem.entity.sample;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdTagEntityCommonTest {

    @Test
    public void anEntryWithTheSameCodeAndNameIsFoundAndRemovedFromAList() {
        ArrayList<IdTagEntityCommon> list = new ArrayList<>(Arrays.asList(
                new IdTagEntityCommon("1", "Income"), new IdTagEntityCommon("2", "Expense")));

        assertEquals(1, list.indexOf(new IdTagEntityCommon("2", "Expense")));
        // The same name under another code is not a match and gives -1.
        assertEquals(-1, list.indexOf(new IdTagEntityCommon("3", "Expense")));
        list.remove(new IdTagEntityCommon("1", "Income"));
        assertEquals(1, list.size());
        assertEquals("2", list.get(0).Id);
    }
}
