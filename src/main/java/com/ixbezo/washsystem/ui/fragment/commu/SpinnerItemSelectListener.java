package com.ixbezo.washsystem.ui.fragment.commu;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.angmarch.views.Stringext.NiceSpinnerExt;

import spinner.NiceSpinnerItem;

/**
 * Shows the text of the chosen entry on a custom spinner. Every element of array must be a
 * NiceSpinnerItem, and the array must line up with the spinner's positions.
 */
public final class SpinnerItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final NiceSpinnerExt spinner;
    public final ArrayList array;
    public SpinnerItemSelectListener(NiceSpinnerExt spinner, ArrayList array) {
        this.array = array;
        this.spinner = spinner;
    }
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position is used directly as an index into array, so the two lists must stay
        // in the same order and size.
        String selectedText = ((NiceSpinnerItem)array.get(position)).getString();
        spinner.setText(selectedText);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // With nothing selected it falls back to the first entry, so an empty array throws
        // IndexOutOfBoundsException here.
        String selectedText = ((NiceSpinnerItem)array.get(0)).getString();
        spinner.setText(selectedText);
    }
}
