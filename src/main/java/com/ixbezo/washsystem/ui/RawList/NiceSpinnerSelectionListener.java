/*
 * Keeps a NiceSpinnerExt's shown text in step with the chosen entry of a parallel item list, whose
 * elements must be NiceSpinnerItem instances.
 */
package com.ixbezo.washsystem.ui.RawList;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.angmarch.views.Stringext.NiceSpinnerExt;

import spinner.NiceSpinnerItem;

public final class NiceSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final NiceSpinnerExt spinner;
    public final ArrayList<?> items;

    public NiceSpinnerSelectionListener(NiceSpinnerExt niceSpinnerExt, ArrayList<?> items) {
        spinner = niceSpinnerExt;
        this.items = items;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, so items must follow the adapter's order; an element of
        // another type throws ClassCastException.
        NiceSpinnerItem item = (NiceSpinnerItem) items.get(position);
        spinner.setText(item.getString());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // With nothing selected the text falls back to the first item, so items must not be empty.
        NiceSpinnerItem item = (NiceSpinnerItem) items.get(0);
        spinner.setText(item.getString());
    }
}
