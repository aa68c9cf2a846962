// Stand-in for the unserved library com.skydoves.powerspinner: hears the item chosen in a spinner.
package com.skydoves.powerspinner;

public interface OnSpinnerItemSelectedListener<T> {
    void onItemSelected(int oldIndex, T oldItem, int newIndex, T newItem);
}
