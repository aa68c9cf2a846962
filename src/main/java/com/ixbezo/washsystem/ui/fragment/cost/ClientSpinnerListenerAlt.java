/*
 * Keeps a NiceSpinnerExt's shown text in step with the selection. The selected position is looked
 * up in the supplied items list, and the first item's text is shown when nothing is selected.
 */
package com.ixbezo.washsystem.ui.fragment.cost;

import android.view.View;
import android.widget.AdapterView;

import spinner.NiceSpinnerItem;

import java.util.ArrayList;

import org.angmarch.views.Stringext.NiceSpinnerExt;

public final class ClientSpinnerListenerAlt implements AdapterView.OnItemSelectedListener
{
    public final NiceSpinnerExt spinner;
    public final ArrayList items;

    public ClientSpinnerListenerAlt(NiceSpinnerExt spinner, ArrayList items)
    {
        this.spinner = spinner;
        this.items = items;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        String text = ((NiceSpinnerItem)items.get(position)).getString();
        spinner.setText(text);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {
        // Requires at least one item, because on an empty list get(0) throws.
        String text = ((NiceSpinnerItem)items.get(0)).getString();
        spinner.setText(text);
    }
}
