/*
 * Inserts a copy of the row's item right after it, with quantity 0 and requestFocus set, then
 * redraws the whole list.
 */
package app.zalritix;

import android.view.View;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.driverinput.adapter.RcvToSendAdapter;

public final class DuplicateItemClickListener implements View.OnClickListener {

    public final RcvToSendAdapter adapter;
    public final DriverInputItem item;

    public DuplicateItemClickListener(RcvToSendAdapter adapter2, DriverInputItem item2) {
        adapter = adapter2;
        item = item2;
    }


    @Override
    public final void onClick(View view) {
        RcvToSendAdapter adapter = this.adapter;
        // If the item is missing, indexOf gives -1 and the copy goes in at position 0.
        int indexOf = RcvToSendAdapter.getDataList(adapter).indexOf(item);
        DriverInputItem clone = item.clone();
        clone.setQuantity(0);
        clone.requestFocus = true;
        RcvToSendAdapter.getDataItems(adapter).add(indexOf + 1, clone);
        adapter.notifyDataSetChanged();
    }

}
