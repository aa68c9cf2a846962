/*
 * Ends the picture upload for a changed order. Every outcome first closes the page's loading
 * state. After that it either hands off to the page's order submission, or it turns the resubmit
 * control back on and shows a message so the user can try again.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import upload.ResultCallback;

// After the order's pictures are sent: submits the changed order when every picture went through.
public final class PicUploadCallback implements ResultCallback {
    public final int mode;
    public final ArrayList toUpload;
    public final ChangeOrderImplPage page;
    public final String factoryCode;

    public PicUploadCallback(int mode, ArrayList toUpload, ChangeOrderImplPage page, String factoryCode) {
        this.mode = mode;
        this.toUpload = toUpload;
        this.page = page;
        this.factoryCode = factoryCode;
    }

    @Override
    public void onResult(ArrayList uploaded, ArrayList messages) {
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Success needs no messages and one uploaded entry for each requested picture. For
        // example, 3 requested and 2 uploaded with no messages still takes the failure path.
        if (messages.isEmpty() && uploaded.size() == toUpload.size()) {
            page.submitOrder(factoryCode);
            return;
        }
        page.resubmit.setEnabled(true);
        page.resubmit.setClickable(true);
        // A short upload with no messages re-enables resubmit silently; with several messages only
        // the first is shown.
        if (!messages.isEmpty()) {
            page.showMessage((String) messages.get(0));
        }
    }

    @Override
    public void onError(Throwable t) {
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        page.resubmit.setEnabled(true);
        page.resubmit.setClickable(true);
        // A null throwable falls back to a decoded default text.
        page.showMessage(t != null ? t.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
