/*
 * Deletes the row's item from the adapter's data and redraws the whole list.
 */
package app.zalritix;

import android.view.View;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.driverinput.adapter.RcvToSendAdapter;

public final class RemoveItemClickListener implements View.OnClickListener {

    public final DriverInputItem item ;
    public final RcvToSendAdapter adapter;

    public RemoveItemClickListener(RcvToSendAdapter adapter2, DriverInputItem item2){
        adapter = adapter2;
        item = item2;
    }


    @Override
    public final void onClick(View view) {
        RemoveItemClickListener removeItemClickListener = this;
        // Removal goes by the item object, not by position, and the list is redrawn even if
        // nothing was removed.
        RcvToSendAdapter.getData(removeItemClickListener.adapter).remove( removeItemClickListener.item);
        removeItemClickListener.adapter.notifyDataSetChanged();
    }
}
