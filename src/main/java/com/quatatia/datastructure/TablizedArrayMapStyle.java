/*
 * Map keys for row layout: margins, gap, column count and per-column entries. Per-column keys are
 * prefixes completed by a column index, e.g. weight0 and weight1.
 */
package com.quatatia.datastructure;

public interface TablizedArrayMapStyle {
	public static String Style_marginRight = "marginRight";
	public static String Style_marginBottom = "marginBottom";
	public static String Style_marginTop = "marginTop";
	public static String Style_marginLeft = "marginLeft";
	public static String Style_hGap = "hGap";


	public static String Style_column = "column";
	public static String Style_per_column_text = "columnText";
	public static String Style_per_column_weight = "weight";
	public static String Style_per_column_textSpan = "columnTextSpan";
}
