/*
 * Receives the outcome of the batch upload of a process card's pictures. Each path hides the
 * loading indicator and re-enables the submit button, then either closes the page with a message,
 * reports that the upload failed, or shows the error's message.
 */
package app.zalritix;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ProcessCardImage;
import com.ixbezo.washsystem.ui.process.ProcessCardInputPageNew;

import java.util.List;

import app.crypto.CipherUtil;
import app.dialog.ResultCallback;

/**
 * End of the picture uploads of ProcessCardInputPageNew: the page closes when every picture went through.
 */
public final class ProcessCardImageUploadCallback implements ResultCallback<ProcessCardImage, BaseResult> {
    public final ProcessCardInputPageNew page;
    public final List images;

    public ProcessCardImageUploadCallback(ProcessCardInputPageNew page, List images) {
        this.page = page;
        this.images = images;
    }

    @Override
    public void onProgress(int count) {
    }

    @Override
    public void onResults(List<BaseResult> results) {
        // Success needs one result per picture, each present and with a successful inner result.
        // For example, 3 pictures with only 2 results counts as failure, as does any null or
        // failed result.
        boolean allSuccess = results.size() == images.size();
        for (BaseResult result : results) {
            if (result == null || result.result == null || !result.result.isSuccess()) {
                allSuccess = false;
                break;
            }
        }
        // Both outcomes unlock the submit button, so the user can submit again after a failure.
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        page.submitButton.setEnabled(true);
        page.submitButton.setClickable(true);
        if (allSuccess) {
            page.showMessage(2131953250);
            page.finish();
        } else {
            page.showMessage(R.string.start_upload_image_failed);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        page.submitButton.setEnabled(true);
        page.submitButton.setClickable(true);
        // A null throwable falls back to a fixed message.
        page.showMessage(throwable != null ? throwable.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
