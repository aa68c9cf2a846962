package org.angmarch.views.Stringext;

import android.content.Context;
import android.widget.ListAdapter;

/**
 * An adapter used internally by the spinner that wraps another {@link ListAdapter}.
 * 包装传入的adapter 用来适配
 */
public class NiceSpinnerAdapterWrapperExt extends NiceSpinnerBaseAdapterExt {

    private final ListAdapter mBaseAdapter;

    /**
        * Constructor of the adapter {@link NiceSpinnerAdapterWrapperExt}
        *
    * @param context Current context
    * @param baseAdapter Original adapter used to wrap
    * @param textColor Color of the text
    * @param backgroundSelector Color for the individual elements
    */
    public NiceSpinnerAdapterWrapperExt(final Context context, final ListAdapter baseAdapter,
                                        final int textColor, final int backgroundSelector) {

        super(context, textColor, backgroundSelector);
        mBaseAdapter = baseAdapter;
    }

    /***
        * Returns Item of count
        * This method returns the number of items of the base adapter from which
        *	the current one wraps. However, in order to keep a correct tracking of
        *	the items, those numbers must vary depending on the current selected item.
        *	Also, 1 is substracted in order to account the item that should not be shown.
        *	Since 0 is the first item, we must take into account that we will add 1 when
        *	acquiring the item.
        *
        * @return  Number of items held in the base adapter.
        */
    @Override
    public int getCount() {
        // An empty base adapter yields -1.
        return mBaseAdapter.getCount() - 1;
    }



    /**
     * Get base item
     *
     * @param position in adapter
     * @return item of the base adapter at the specified position
     */
    @Override
    public StringableExt2 getItemInDataset(int position) {
        // This uses the unskipped index. Base adapter items must implement StringableExt2, or the
        // cast throws ClassCastException.
        return (StringableExt2) mBaseAdapter.getItem(position);
    }

    @Override
    public StringableExt2 getItem(int position) {
        // Positions at or after selectedIndex read one item further, e.g. with index 0 selected,
        // position 0 returns base item 1. The last visible position maps to the base adapter's
        // last item.
        if (position >= selectedIndex) {
            return (StringableExt2) mBaseAdapter.getItem(position + 1);
        } else {
            return (StringableExt2) mBaseAdapter.getItem(position);
        }
    }
}
