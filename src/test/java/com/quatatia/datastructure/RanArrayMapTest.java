/*
 * Checks RanArrayMap's removal by moving the last entry into the gap, and its in-place replacement
 * on put, reading keys, values, indices and size back after each change.
 */
package com.quatatia.datastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RanArrayMapTest {

    @Test
    public void removeMovesTheLastEntryIntoTheGapAndLaterPutsAreFound() {
        RanArrayMap<String, Integer> map = new RanArrayMap<>();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 3);

        // Removing "a" from [a, b, c] moves c into slot 0, so the later "d" is appended at index
        // 2, giving [c, b, d].
        assertEquals(Integer.valueOf(1), map.remove("a"));
        map.put("d", 4);

        assertEquals("[c, b, d]", map.getKeys());
        assertEquals(Integer.valueOf(4), map.getValue("d"));
        assertEquals(2, map.indexOfKey("d"));
        assertFalse(map.containsKey("a"));
        assertEquals(3, map.size());
    }

    @Test
    public void putOnAnExistingKeyReplacesTheValueInPlace() {
        RanArrayMap<String, Integer> map = new RanArrayMap<>();
        map.put("a", 1);
        map.put("b", 2);

        // put returns the replaced value, 1, and "a" keeps its first position.
        assertEquals(Integer.valueOf(1), map.put("a", 9));
        assertEquals("[a, b]", map.getKeys());
        assertEquals(Integer.valueOf(9), map.getValue("a"));
        assertNull(map.remove("missing"));
    }
}
