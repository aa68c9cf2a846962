/*
 * Mirrors the spinner's chosen position onto its displayed text, taking each label from the
 * SpinnerItem list it was given.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.angmarch.views.Stringext.NiceSpinnerExt;

import spinner.SpinnerItem;

public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final NiceSpinnerExt spinner;
    public final ArrayList items;

    public SpinnerSelectListener(NiceSpinnerExt spinner, ArrayList items) {
        this.spinner = spinner;
        this.items = items;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into items, so the list must line up with the spinner's
        // entries and hold only SpinnerItem objects.
        SpinnerItem item = (SpinnerItem) items.get(position);
        String string = item.getString();
        spinner.setText(string);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With nothing selected the first item's label is shown, so items must not be empty.
        String string = ((SpinnerItem) items.get(0)).getString();
        spinner.setText(string);
    }
}
