/*
 * Click handler for a row that passes the row's DriverInputItem and TextView to the
 * RcvToSendAdapter's clickListener.
 */
package app.zalritix;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.driverinput.adapter.RcvToSendAdapter;

public final class ItemClickListener implements View.OnClickListener {

    public final RcvToSendAdapter adapter;
    public final DriverInputItem item;
    public final TextView textView;

    public ItemClickListener(RcvToSendAdapter adapter, DriverInputItem item, TextView textView) {
        this.adapter = adapter;
        this.item = item;
        this.textView = textView;
    }

    @Override
    public final void onClick(View it) {
        // The adapter's listener is looked up at click time, and when none is set the click does
        // nothing.
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(item, textView);
        }
    }
}
