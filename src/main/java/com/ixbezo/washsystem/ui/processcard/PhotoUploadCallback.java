/*
 * Handles the end of a process card photo upload on ProcessCardPhotoQueryDetailPage. Either way it
 * closes the loading dialog and re-enables the submit button. Only a result with no messages
 * clears the pending images and reloads the card by processCardId; a message or an error leaves
 * the chosen images in place for another try.
 */
package com.ixbezo.washsystem.ui.processcard;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import upload.ResultCallback;

// After the process card's photos are sent: reports the outcome and reloads the card.
public final class PhotoUploadCallback implements ResultCallback {
    public final ProcessCardPhotoQueryDetailPage page;

    public PhotoUploadCallback(ProcessCardPhotoQueryDetailPage page) {
        this.page = page;
    }

    @Override
    public void onResult(ArrayList uploaded, ArrayList messages) {
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        page.submitButton.setEnabled(true);
        page.submitButton.setClickable(true);
        // Any message counts as failure and only the first is shown; the uploaded list is not
        // read.
        if (!messages.isEmpty()) {
            page.showMessage((String) messages.get(0));
            return;
        }
        // The list is cleared before notifyDataSetChanged so the upload grid redraws empty, and
        // then the card is loaded again.
        page.uploadImages.clear();
        page.uploadAdapter.notifyDataSetChanged();
        page.loadProcessCard(page.processCardId);
    }

    @Override
    public void onError(Throwable t) {
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        page.submitButton.setEnabled(true);
        page.submitButton.setClickable(true);
        page.showMessage(t != null ? t.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
