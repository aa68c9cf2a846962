/*
 * Forwards focus gains on a row view to the RcvToSendAdapter's focusListener, together with the
 * row's DriverInputItem.
 */
package app.zalritix;

import android.view.View;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.driverinput.adapter.RcvToSendAdapter;

public final class FocusListener implements View.OnFocusChangeListener {

    public final RcvToSendAdapter adapter;
    public final DriverInputItem item;

    public FocusListener(RcvToSendAdapter adapter, DriverInputItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is ignored, and nothing happens while the adapter has no focusListener; the
        // field is read on every event, so a listener set later is still used.
        if (hasFocus) {
            if (adapter.focusListener != null) {
                adapter.focusListener.onItemFocus(item);
            }
        }
    }
}
