/*
 * Removes one unit from the adapter's list when its delete control is tapped, then redraws every
 * row.
 */
package app.processinput;

import android.view.View;

import com.ixbezo.washsystem.entity.ProcessCardInputUnit;
import com.ixbezo.washsystem.ui.process.adapter.ProcessCardInputAdapter;

/** A unit's delete action: the unit leaves the input list. */
public final class ItemActionListener implements View.OnClickListener {
    public final ProcessCardInputAdapter adapter;
    public final ProcessCardInputUnit unit;

    public ItemActionListener(ProcessCardInputAdapter adapter, ProcessCardInputUnit unit) {
        this.adapter = adapter;
        this.unit = unit;
    }

    @Override
    public final void onClick(View v) {
        // Removes the first element equal to unit; if none matches, the list stays as it is but
        // the rows are still refreshed.
        adapter.getData().remove(unit);
        adapter.notifyDataSetChanged();
    }
}
