/*
 * Groups attribute resource ids into public int arrays by kind. reservedAttrs and extraAttrs are
 * empty, so any loop over them does nothing.
 */
package app.resource;

public final class AttrIds {

    public static final int[] layoutAttrs = {
            2130969380,
            2130969390,
            2130970685,
            2130970691,
            2130970692,
            2130970693
    };

    public static final int[] colorAttrs = {
            2130970578,
            2130970580,
            2130970584
    };

    public static final int[] reservedAttrs = {
    };

    public static final int[] dimenAttrs = {
            2130969572,
            2130969573,
            2130969574,
            2130969575,
            2130969577
    };

    public static final int[] iconAttrs = {
            2130969687
    };

    public static final int[] extraAttrs = {
    };

}
