/*
 * Checks DataUtil's static text helpers used for forms and display. These cover number formatting,
 * joining parts with a separator, truncation, turning the text "null" into empty text, naming the
 * first empty input by its hint, and keeping only selected entities. Each test calls the helpers
 * directly with small inputs.
 */
package com.ixbezo.washsystem.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.ixbezo.washsystem.entity.DefectiveClass;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

    @Test
    public void amountsShowThreeDecimalsAndWagesDropTrailingZeros() {
        // formatDouble3digit pads to three decimals, so 2.5 becomes 2.500, and rounds any longer
        // fraction, so 1234.5678 becomes 1234.568.
        assertEquals("2.500", DataUtil.formatDouble3digit(2.5));
        assertEquals("1234.568", DataUtil.formatDouble3digit(1234.5678));

        // Only the fraction's zeros are trimmed, so "100" stays whole. "12.00" loses its decimal
        // point along with the zeros.
        assertEquals("100", DataUtil.trimTrailingZerosFromString("100"));
        assertEquals("12.5", DataUtil.trimTrailingZerosFromString("12.50"));
        assertEquals("12", DataUtil.trimTrailingZerosFromString("12.00"));
    }

    @Test
    public void joiningDropsEmptyPartsOrKeepsTheirSlots() {
        // chainWithDIY skips both null and empty parts. The NullReplaced variant keeps a null as
        // an empty slot, which leaves two separators in a row.
        assertEquals("a-b", DataUtil.chainWithDIY("-", "a", null, "", "b"));
        assertEquals("a--b", DataUtil.chainWithDIYNullReplacedWithEmptyString("-", "a", null, "b"));
        // A 12-character string is cut to its first 10 characters, and the literal text "null"
        // reads back as empty.
        assertEquals("abcdefghij", DataUtil.getMaxnumString("abcdefghijkl", 10));
        assertEquals("", DataUtil.getString("null"));
    }

    @Test
    public void formCheckNamesTheFirstEmptyFieldByItsHint() {
        EditText client = field("Client", "ACME");
        EditText quantity = field("Quantity", "  ");
        EditText weight = field("Weight", "");

        // A field holding only spaces counts as empty, so the quantity hint is returned before the
        // weight field's. If no field is empty, the result is null.
        assertEquals("Quantity", DataUtil.checkEts(new EditText[]{client, quantity, weight}));
        assertNull(DataUtil.checkEts(new EditText[]{client}));
    }

    @Test
    public void onlySelectedEntitiesAreKept() {
        DefectiveClass stain = defect("stain", true);
        DefectiveClass hole = defect("hole", false);
        DefectiveClass fade = defect("fade", true);

        // Selected entries are kept in their input order, and the unselected one is dropped.
        ArrayList<DefectiveClass> picked = DataUtil.filterSelected(Arrays.asList(stain, hole, fade));

        assertEquals(Arrays.asList(stain, fade), picked);
    }

    /**
     * The hint is what checkEts reports when this field is empty.
     */
    private static EditText field(String hint, String text) {
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        et.setHint(hint);
        et.setText(text);
        return et;
    }

    private static DefectiveClass defect(String name, boolean selected) {
        DefectiveClass c = new DefectiveClass();
        c.className = name;
        c.setSelected(selected);
        return c;
    }
}
