/*
 * Keeps the NiceSpinnerExt's text in step with the selection by reading the label of the
 * NiceSpinnerItem at the selected position. For that reason, items must hold NiceSpinnerItem
 * entries in the same order as the adapter.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.angmarch.views.Stringext.NiceSpinnerExt;
import spinner.NiceSpinnerItem;

public final class SpinnerSelectListener2 implements AdapterView.OnItemSelectedListener {
    public final NiceSpinnerExt spinner;
    public final ArrayList items;

    public SpinnerSelectListener2(NiceSpinnerExt niceSpinnerExt, ArrayList arrayList) {
        this.spinner = niceSpinnerExt;
        this.items = arrayList;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.spinner.setText(((NiceSpinnerItem) this.items.get(i)).getString());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // With nothing selected, the first item's label is shown, which requires items to have at
        // least one entry.
        this.spinner.setText(((NiceSpinnerItem) this.items.get(0)).getString());
    }
}
