/*
 * Keeps a spinner's displayed text in step with its selection by taking the item at the selected
 * position in the given list and showing its string.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.angmarch.views.Stringext.NiceSpinnerExt;

import spinner.NiceSpinnerItem;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final NiceSpinnerExt spinner;
    public final ArrayList items;

    public SpinnerSelectionListener(NiceSpinnerExt niceSpinnerExt, ArrayList arrayList) {
        this.spinner = niceSpinnerExt;
        this.items = arrayList;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes the list directly, so the list must hold the spinner's entries in
        // the same order.
        this.spinner.setText(((NiceSpinnerItem) this.items.get(i)).getString());
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // With nothing selected, the first item's text is shown; an empty list throws an
        // IndexOutOfBoundsException here.
        this.spinner.setText(((NiceSpinnerItem) this.items.get(0)).getString());
    }
}
