/*
 * Pins down how StringUtils shows and reads numbers: at most three decimals, rounded half up, with
 * trailing zeros removed; lenient parsing that trims spaces and falls back on bad input; and an
 * empty text for a null HTML string.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void quantitiesShowAtMostThreeDecimalsRoundedHalfUpWithoutTrailingZeros() {
        // 1.2345 rounds up to 1.235 at the third decimal, while 0.0004 rounds to 0 and shows with
        // no point at all.
        assertEquals("1.235", StringUtils.formatDecimal(1.2345));
        assertEquals("10", StringUtils.formatDecimal(10.0));
        assertEquals("0", StringUtils.formatDecimal(0.0004));

        assertEquals("12.5", StringUtils.stripTrailingZeros("12.500"));
        assertEquals("12", StringUtils.stripTrailingZeros("12.000"));
        assertEquals("120", StringUtils.stripTrailingZeros("120"));
    }

    @Test
    public void typedNumbersAreReadLeniently() {
        assertEquals(3.5, StringUtils.parseDoubleSafe(" 3.5 ", -1), 0);
        // A comma as decimal mark and a blank string both give the fallback -1; parseIntSafe gives
        // 0 for "4.2" and for null.
        assertEquals(-1, StringUtils.parseDoubleSafe("3,5", -1), 0);
        assertEquals(-1, StringUtils.parseDoubleSafe("  ", -1), 0);
        assertEquals(42, StringUtils.parseIntSafe(" 42"));
        assertEquals(0, StringUtils.parseIntSafe("4.2"));
        assertEquals(0, StringUtils.parseIntSafe(null));
    }

    @Test
    public void aMissingCraftStyleShowsAsEmptyText() {
        assertEquals("", StringUtils.fromHtml(null).toString());
    }
}
