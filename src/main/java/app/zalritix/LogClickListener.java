/*
 * Click handler for a ReceiptInputAdapter row: it logs the item and whether the adapter has a
 * listener, then asks that listener to load tags for the item into the row's TextView.
 */
package app.zalritix;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.driverinput.adapter.ReceiptInputAdapter;
import app.crypto.CipherUtil;

public final class LogClickListener implements View.OnClickListener {

    public final ReceiptInputAdapter adapter;
    public final DriverInputItem item;
    public final TextView textView;

    public LogClickListener(ReceiptInputAdapter adapter, DriverInputItem item, TextView textView) {
        this.adapter = adapter;
        this.item = item;
        this.textView = textView;
    }

    @Override
    public final void onClick(View it) {
        // The log line joins decoded fragments, item.getString() and one of two decoded texts,
        // chosen by whether adapter.listener is null.
        Log.i(CipherUtil.decodeXorUtf8(new byte[]{}), "" + CipherUtil.decodeXorUtf8(new byte[]{}) + item.getString() + CipherUtil.decodeXorUtf8(new byte[]{}) + (adapter.listener == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{})));
        notifyListener();
    }

    private final void notifyListener() {


            // The listener is read into a local once, so the null check and the call use the same
            // reference; when there is no listener, an error is logged instead.
            ReceiptInputAdapter.ImageRequest listener = adapter.listener;
            if (listener != null) {
                listener.loadTagsForItem(item, textView);
            } else {
                Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            }
    }
}
