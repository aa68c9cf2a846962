/*
 * String-keyed map that describes one table row and its styling. It holds the column count,
 * per-column text and weight, background values and action parameters, stored under keys from the
 * style and action constant interfaces. Column and parameter keys take their index as a suffix.
 * Typed getters cast the stored values, and a selected flag lets the row take part in selection.
 */
package com.quatatia.datastructure;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;

import com.ixbezo.washsystem.entity.newhome.BackgroundStyle;
import com.ixbezo.washsystem.listener.Selectable;

import java.util.ArrayList;
import java.util.List;

public class TablizedArrayMap extends RanArrayMap<String, Object> implements Selectable, selectable.SelectableItem {

	public boolean selected = false;

	/**
	 * A missing key reads as 0; a stored value of any other type throws ClassCastException.
	 */
	public int getIntValue(String key) {
		Object value = getValue(key);
		if (value == null) return 0;
		return (Integer) value;
	}

	public Integer getIntegerValue(String key) {
		Object value = getValue(key);
		Integer weight = value == null ? 0 : (Integer) value;
		return weight;
	}

	public String getStringValue(String key) {
		String value = (String) getValue(key);
		return value;
	}

	public SpannableStringBuilder getSpanValue(String key) {
		return (SpannableStringBuilder) getValue(key);
	}


	public ArrayList<String> getShowTexts() {
		int c = getIntValue(TablizedArrayMapStyle.Style_column);
		ArrayList<String> showTexts = new ArrayList<>();
		// Reads columnText0 through columnText(c-1); without a column entry c is 0 and the list is
		// empty, and a missing text adds null.
		for (int i = 0; i < c; i++) {
			String s = getStringValue(TablizedArrayMapStyle.Style_per_column_text + i);
			showTexts.add(s);
		}
		return showTexts;
	}

	public ArrayList<Integer> getShowTextWeights() {
		int c = getIntValue(TablizedArrayMapStyle.Style_column);
		ArrayList<Integer> weights = new ArrayList<>();
		for (int i = 0; i < c; i++) {
			Integer weight = getIntegerValue(TablizedArrayMapStyle.Style_per_column_weight + i);
			weights.add(weight);
		}
		return weights;
	}

	/**
	 * Pair i is stored as param_key<i> and param_value<i>, then the count, so two keys give
	 * param_key0, param_key1 and param_count 2; paramValues must be at least as long as paramKeys.
	 */
	public void fillParams(ArrayList<String> paramKeys, ArrayList<String> paramValues) {
		for (int i = 0; i < paramKeys.size(); i++) {
			this.put(TablizedArrayMapContainerAction.Action_param_key + i, paramKeys.get(i));
			this.put(TablizedArrayMapContainerAction.Action_param_value + i, paramValues.get(i));
		}

		this.put(TablizedArrayMapContainerAction.Action_param_count, paramKeys.size());
	}

	public GradientDrawable getGradientDrawable() {
		BackgroundStyle backgroundStyle = new BackgroundStyle();

		// A stored 0 counts as unset, so each attribute reaches the BackgroundStyle only when it
		// is non-zero.
		int roundCorderPx = getIntValue(TablizedArrayMapBackgroundStyle.BackgroundStyle_roundCorderPx);
		if (roundCorderPx != 0) backgroundStyle.roundCorderPx(roundCorderPx);

		int strokeColor = getIntValue(TablizedArrayMapBackgroundStyle.BackgroundStyle_strokeColor);
		if (strokeColor != 0) backgroundStyle.strokeColor(strokeColor);

		int fillColor = getIntValue(TablizedArrayMapBackgroundStyle.BackgroundStyle_fillColor);
		if (fillColor != 0) backgroundStyle.fillColor(fillColor);

		return backgroundStyle.toGradientDrawable();
	}

	public static TablizedArrayMap create() {
		return new TablizedArrayMap();
	}

	public static TablizedArrayMap create(String key, Object object) {
		TablizedArrayMap arrayMap = new TablizedArrayMap();
		arrayMap.put(key, object);
		return arrayMap;
	}

	public static TablizedArrayMap createWithTextWeights(List<String> texts, List<Integer> weights) {
		TablizedArrayMap arrayMap = new TablizedArrayMap();
		// weights needs at least as many items as texts, or weights.get throws.
		arrayMap.put(TablizedArrayMapStyle.Style_column, texts.size());
		for (int i = 0; i < texts.size(); i++) {
			arrayMap.put(TablizedArrayMapStyle.Style_per_column_text + i, texts.get(i));
			arrayMap.put(TablizedArrayMapStyle.Style_per_column_weight + i, weights.get(i));
		}
		return arrayMap;
	}


	@Override
	public String getString() {
		return "";
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
