/*
 * Map keys for background and text styling values; getGradientDrawable reads corner radius, stroke
 * and fill color as ints.
 */
package com.quatatia.datastructure;

public interface TablizedArrayMapBackgroundStyle {
	public static String BackgroundStyle_roundCorderPx = "roundCorderPx";
	public static String BackgroundStyle_strokeColor = "strokeColor";
	public static String BackgroundStyle_fillColor = "fillColor";
	public static String BackgroundStyle_textColor = "textColor";
}
