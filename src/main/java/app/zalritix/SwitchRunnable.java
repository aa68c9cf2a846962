package app.zalritix;

import android.widget.EditText;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.driverinput.ReceiptSubmitCallback;

/**
 * Runs a deferred UI action chosen by {@code mode}:
 * 0 puts an item's description back into its edit text, 1 finishes the receipt page,
 * anything else requests focus on an edit text.
 */
public final class SwitchRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public SwitchRunnable(Object target, int mode2) {
        mode = mode2;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                var valueCallback = ((ValueCallback2) target);
                var item = (DriverInputItem) valueCallback.payload;
                var editText = (EditText) valueCallback.owner;
                editText.setText(item.getDesc());
                return;
            }
            case 1: {
                var callback = (ReceiptSubmitCallback) target;
                callback.page.finish();
                break;
            }
            default: {
                ((EditText) target).requestFocus();
            }
        }
    }
}
