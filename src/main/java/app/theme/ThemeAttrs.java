/*
 * Holds two fixed integer ids in a single static array.
 */
package app.theme;

public final class ThemeAttrs {
    public static final int[] attrIds = new int[]{2130969415, 2130969422};
}
