/*
 * Base for list adapters whose rows come from a raw ArrayList; subclasses build the row views and
 * fill items and activity.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ArrayBackedAdapter<T> extends BaseAdapter {
	public ArrayList items = null;
	public Activity activity;

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position is used as the id, so an item's id changes when it moves.
		return position;
	}
}
