/*
 * Sets the QR image of a PrintProcessDetailPage to a square 40% of its recycler view's width and
 * draws the task number's QR code into it; before layout the width is 0.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.widget.LinearLayout;

import app.util3.LogHelper;
import app.util3.QrCodeUtils;

public final class QrLayoutRunnable implements Runnable {
    public final PrintProcessDetailPage pageRef;

    public QrLayoutRunnable(PrintProcessDetailPage pageRef) {
        this.pageRef = pageRef;
    }

    @Override
    public final void run() {
        PrintProcessDetailPage page = this.pageRef;

        // Example: a width of 1000 px gives a 400 × 400 image view.
        int qrCodeSize = (int) ((page.recyclerView.getWidth()) * 0.4);
        page.signImageView.setLayoutParams(new LinearLayout.LayoutParams(qrCodeSize, qrCodeSize));
        LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) + qrCodeSize);
        // The bitmap is always generated at 300 px and scaled into the view.
        page.signImageView.setImageBitmap(QrCodeUtils.createQrBitmap(300, page.printDetail.taskNo));
    }
}
