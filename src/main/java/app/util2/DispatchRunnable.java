/*
 * Runs one of four actions on target, chosen by type. 0 clears Glide's disk cache for a Context, 1
 * writes a DriverInputItem's bed into an EditText, 2 moves an EditText's cursor, and any other
 * value triggers a QMUIPullRefreshLayout refresh. Each case casts target to the type it expects,
 * so a mismatched pair throws ClassCastException.
 */
package app.util2;

import app.goodinput.listeners.DelayedFocusCallback;
import app.zalritix.BedInputCallback2;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.ixbezo.washsystem.entity.DriverInputItem;

public final class DispatchRunnable implements Runnable {
    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final int type;

    public final Object target;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                Object target = this.target;
                com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get((Context) target);
                boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
                // Clearing the disk cache is refused on the main thread, so a type 0 instance must
                // run on a background thread or this throws.
                if (!onMainThread) {
                    glide.clearDiskCache();
                    return;
                } else {
                    throw new IllegalArgumentException("You must call this method on a background thread");
                }
            }
            case 1: {
                DriverInputItem driverInputItem = (DriverInputItem)((BedInputCallback2) target).item;
                EditText editText = (EditText) ((BedInputCallback2) target).view;
                editText.setText(driverInputItem.getBed());
                break;
            }
            case  2 : {
                EditText editText = ((DelayedFocusCallback) target).editText;
                // The cursor goes to the trimmed length, so for "ab  " it lands after b, before
                // the trailing spaces.
                editText.setSelection(editText.getText().toString().trim().length());
                break;
            }
            default: {
                QMUIPullRefreshLayout qMUIPullRefreshLayout = (QMUIPullRefreshLayout) target;
                qMUIPullRefreshLayout.setToRefreshDirectly();
            }
        }
    }
}
