/*
 * Handles the clear button of one process-card input unit by giving the unit an empty picture list
 * and redrawing the adapter's rows.
 */
package app.processinput;

import android.view.View;

import com.ixbezo.washsystem.entity.ProcessCardInputUnit;
import com.ixbezo.washsystem.ui.process.adapter.ProcessCardInputAdapter;

import java.util.ArrayList;

/** The clean button beside a unit's picture: the unit's pictures are dropped. */
public final class ClearClickListener implements View.OnClickListener {
    public final ProcessCardInputAdapter adapter;
    public final ProcessCardInputUnit unit;

    public ClearClickListener(ProcessCardInputAdapter adapter, ProcessCardInputUnit unit) {
        this.adapter = adapter;
        this.unit = unit;
    }

    @Override
    public final void onClick(View v) {
        // A fresh list is set rather than the old one cleared, and the full refresh then redraws
        // the row without pictures.
        unit.setPicInfoToSend(new ArrayList<>());
        adapter.notifyDataSetChanged();
    }
}
