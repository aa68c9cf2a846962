/*
 * Removes the clicked row's item from the adapter's data list and refreshes the whole list.
 */
package app.makeorder.listener;

import android.view.View;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.MakeOrderAdapter;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final MakeOrderAdapter adapter;
    public final DriverInputItem item;

    public RemoveItemClickListener(MakeOrderAdapter makeOrderAdapter, DriverInputItem driverInputItem) {
        this.adapter = makeOrderAdapter;
        this.item = driverInputItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MakeOrderAdapter makeOrderAdapter = this.adapter;
        // Only the first equal entry goes; a missing item leaves the list unchanged but still
        // refreshes.
        makeOrderAdapter.getData().remove(this.item);
        makeOrderAdapter.notifyDataSetChanged();
    }
}
