package org.angmarch.views.Stringext;

import android.content.Context;

import java.util.List;

/**
 * An adapter backed by a list of {@link StringableExt2}, used internally by the spinner.
 * <br>
 * It excludes the current selected item in the drop down list.
 *
 */
public class NiceSpinnerAdapterExt extends NiceSpinnerBaseAdapterExt {

    private final List<StringableExt2> mItems;

    /**
        * Constructor of the adapter.
        *
    * @param context Current context
    * @param items The items to display in the list
    * @param textColor Color for the text
    * @param backgroundSelector Selector for the individual elements
    */
    public NiceSpinnerAdapterExt(final Context context, final List<StringableExt2> items,
                          final int textColor, final int backgroundSelector) {

        super(context, textColor, backgroundSelector);

        mItems = items;
    }

    @Override
    public int getCount() {
        // One fewer than the list because the selected item is left out of the drop-down. An empty
        // list gives -1.
        return mItems.size() - 1;
    }

    @Override
    public StringableExt2 getItemInDataset(int position) {
        // A raw index into the full list, with no skipping.
        return mItems.get(position);
    }

    public List<StringableExt2> getList() {
        return mItems;
    }

    @Override
    public StringableExt2 getItem(int position) {
        // Positions at or after the selected index shift by one to skip it, e.g. with index 2
        // selected, position 2 returns item 3.
        if (position >= selectedIndex) {
            return mItems.get(position + 1);
        } else {
            return mItems.get(position);
        }
    }
}
