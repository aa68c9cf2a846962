/*
 * Upload result handler for VelnedorUploadImgsPage; both outcomes end the loading indicator first.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import upload.ResultCallback;

// After the picked pictures are sent: reports a failure, then reloads the uploaded pictures.
public final class VelnedorUploadCallback implements ResultCallback {
    public final VelnedorUploadImgsPage page;

    public VelnedorUploadCallback(VelnedorUploadImgsPage page) {
        this.page = page;
    }

    @Override
    public void onResult(ArrayList uploaded, ArrayList messages) {
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Only the first message is shown.
        if (!messages.isEmpty()) {
            page.showMessage((String) messages.get(0));
        }
        // imageInfos is emptied before loadPictures, and the reload runs whether or not a failure
        // message was shown.
        page.imageInfos.clear();
        page.loadPictures();
    }

    @Override
    public void onError(Throwable t) {
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        // A null throwable falls back to a fixed message.
        page.showMessage(t != null ? t.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
