/*
 * Ends the repair picture upload. On full success it submits pendingItems and leaves the loading
 * state to that step. On any other result or error, it closes the loading state, re-enables
 * submitButton and shows a message.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import upload.ResultCallback;

// After the repair pictures are sent: submits the repair rows when every picture went through.
public final class RepairUploadCallback implements ResultCallback {
    public final RepairInputFragment fragment;
    public final ArrayList items;
    public final ArrayList pendingItems;

    public RepairUploadCallback(RepairInputFragment fragment, ArrayList items, ArrayList pendingItems) {
        this.fragment = fragment;
        this.items = items;
        this.pendingItems = pendingItems;
    }

    @Override
    public void onResult(ArrayList uploaded, ArrayList messages) {
        // Counts are compared against items, not pendingItems. For example, 4 items with 4 uploads
        // and no messages submits.
        if (messages.isEmpty() && uploaded.size() == items.size()) {
            fragment.submitRepairItems(pendingItems);
            return;
        }
        fragment.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        fragment.submitButton.setEnabled(true);
        fragment.submitButton.setClickable(true);
        // A short upload with no messages just re-enables the button; otherwise only the first
        // message is shown.
        if (!messages.isEmpty()) {
            fragment.showMessage((String) messages.get(0));
        }
    }

    @Override
    public void onError(Throwable t) {
        fragment.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        fragment.submitButton.setEnabled(true);
        fragment.submitButton.setClickable(true);
        // A null throwable shows a decoded default text instead of its message.
        fragment.showMessage(t != null ? t.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
