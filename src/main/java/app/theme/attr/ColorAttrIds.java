/*
 * Holds four attribute resource ids in one shared static array.
 */
package app.theme.attr;

public final class ColorAttrIds {
    public static final int[] colorAttrs = {2130970384, 2130970385, 2130970386, 2130970387};
}
