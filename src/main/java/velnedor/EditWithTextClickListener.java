/*
 * Click handler that passes its stored label view and son list item to the adapter's
 * editPageAlt.openSelector, the same call EditClickListener makes.
 */
package velnedor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSonListItem;
import com.ixbezo.washsystem.ui.Velnedor.adapter.VelnedorRepairItemAdapter;

public final class EditWithTextClickListener implements View.OnClickListener {
    public final VelnedorRepairItemAdapter adapter;
    public final TextView label;
    public final VelnedorManagerSonListItem item;

     public EditWithTextClickListener(VelnedorRepairItemAdapter adapter, TextView label, VelnedorManagerSonListItem item, EditText helper) {
        this.adapter = adapter;
        this.label = label;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Uses the row fixed at construction; the clicked view is not consulted.
        adapter.editPageAlt.openSelector(label, item);
    }
}
