/*
 * Inserts a copy of the clicked row's item right after it in the adapter's list, then refreshes
 * the whole list.
 */
package app.makeorder.listener;

import android.view.View;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.MakeOrderAdapter;

public final class DuplicateItemClickListener implements View.OnClickListener {
    public final MakeOrderAdapter adapter;
    public final DriverInputItem item;

    public DuplicateItemClickListener(MakeOrderAdapter makeOrderAdapter, DriverInputItem driverInputItem) {
        this.adapter = makeOrderAdapter;
        this.item = driverInputItem;
    }

    @Override
    public final void onClick(View view) {
        MakeOrderAdapter makeOrderAdapter = this.adapter;
        int indexOf = makeOrderAdapter.getData().indexOf(this.item);
        DriverInputItem driverInputItemClone = this.item.clone();
        // The copy starts at quantity 0 with requestFocus set. If the item is not in the list,
        // indexOf gives -1 and the copy goes to position 0.
        driverInputItemClone.setQuantity(0);
        driverInputItemClone.requestFocus = true;
        makeOrderAdapter.getData().add(indexOf + 1, driverInputItemClone);
        makeOrderAdapter.notifyDataSetChanged();
    }
}
