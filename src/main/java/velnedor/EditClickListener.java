/*
 * Click handler that passes the label view and son list item given at construction to the
 * adapter's editPageAlt.openSelector.
 */
package velnedor;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSonListItem;
import com.ixbezo.washsystem.ui.Velnedor.adapter.VelnedorRepairItemAdapter;

public final class EditClickListener implements View.OnClickListener {
    public final VelnedorRepairItemAdapter adapter;
    public final TextView label;
    public final VelnedorManagerSonListItem item;

     public EditClickListener(VelnedorRepairItemAdapter adapter, TextView label, VelnedorManagerSonListItem item) {
        this.adapter = adapter;
        this.label = label;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not used, so the selector always works on the row this listener was
        // built for.
        adapter.editPageAlt.openSelector(label, item);
    }
}
