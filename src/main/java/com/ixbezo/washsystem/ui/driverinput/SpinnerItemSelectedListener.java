/*
 * Keeps a NiceSpinnerExt's shown text in step with its selection by reading the string of the
 * chosen NiceSpinnerItem from the list it was given.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import spinner.NiceSpinnerItem;
import org.angmarch.views.Stringext.NiceSpinnerExt;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final NiceSpinnerExt spinner;
    public final ArrayList items;

    public SpinnerItemSelectedListener(NiceSpinnerExt spinner, ArrayList items) {
        this.spinner = spinner;
        this.items = items;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes this list directly, so it must hold NiceSpinnerItem elements in the
        // same order as the spinner's entries, or the cast or lookup fails.
        String spinItem = ((NiceSpinnerItem) this.items.get(position)).getString();
        this.spinner.setText(spinItem);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // With nothing selected the first item's text is shown, so the list must not be empty or
        // get(0) throws IndexOutOfBoundsException.
        String spinItem = ((NiceSpinnerItem) this.items.get(0)).getString();
        this.spinner.setText(spinItem);
    }
}
