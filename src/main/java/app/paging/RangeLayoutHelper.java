/*
 * Holds an inclusive integer range with a title and an empty emptyText. It also keeps a spacing
 * size read from resources, plus loaded, adapter and items slots that start out unset.
 */
package app.paging;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.LinkedList;

import timepicker.PickerConfig;

public final class RangeLayoutHelper {

	public final int start;
	public final int end;
	public final String title;
	public final Context context;
	public int spacing;
	public final String emptyText;
	public boolean loaded;
	public PickerConfig adapter;
	public LinkedList items;

	public RangeLayoutHelper(Context context, int start, String title, int end){
		spacing = 0;
		loaded = false;
		this.context = context;
		// Resolves the dimension resource to whole pixels, replacing the 0 set above.
		spacing = context.getResources().getDimensionPixelSize(2131167406);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		this.start = start;
		this.end = end;
		this.emptyText = "";
		this.title = title;
	}

	/**
	 * Example: start 3 and end 7 give 5; when end is below start the result is 0 or negative.
	 */
	public final int getRangeSize(){
		// 范围内的项数，含首尾两端。
		return end - start + 1;
	}

}
