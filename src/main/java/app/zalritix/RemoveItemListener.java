/*
 * Click handler that deletes its DriverInputItem from the ReceiptInputAdapter's data and refreshes
 * the list.
 */
package app.zalritix;

import android.view.View;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.driverinput.adapter.ReceiptInputAdapter;

public final class RemoveItemListener implements View.OnClickListener {

    public final ReceiptInputAdapter adapter;
    public final DriverInputItem item;

    public RemoveItemListener(ReceiptInputAdapter adapter, DriverInputItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        // notifyDataSetChanged rebinds every row rather than updating only the removed position.
        ReceiptInputAdapter.getData(adapter).remove(item);
        adapter.notifyDataSetChanged();
    }
}
