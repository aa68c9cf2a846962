/*
 * Callback for a submit request. It fills three parameters: a flag taken from the page's group
 * checkbox and two prebuilt strings. On the response it shows the server message and runs the
 * success action only when the result reports success.
 */
package com.ixbezo.washsystem.zenterix;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;

import java.util.HashMap;

public final class SubmitRequestCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final ZenteRixPage page;
    public final Runnable onSuccess;
    public final StringBuilder builder;
    public final StringBuilder builder2;

    public SubmitRequestCallback(ZenteRixPage zenteRixPage, Runnable runnable, StringBuilder sb, StringBuilder sb2) {
        this.page = zenteRixPage;
        this.onSuccess = runnable;
        this.builder = sb;
        this.builder2 = sb2;
    }

    @Override
    public final void fillParams(HashMap hashMap) {
        // One of two encoded single-character values, chosen by whether the group checkbox is
        // checked when the parameters are filled.
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.page.groupCheckBox.isChecked() ? CipherUtil.decodeXorUtf8(new byte[]{75}) : CipherUtil.decodeXorUtf8(new byte[]{74}));
        // The builders are read when the parameters are filled, so anything appended before then
        // is sent.
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.builder.toString());
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.builder2.toString());
    }

    @Override
    public final void onResult(Object obj) {
        String str = ((BaseResult) obj).result.message;
        // The message is shown for failures too, not only on success.
        this.page.showMessage(str);
        // A null success action is allowed and simply skipped.
        if (((BaseResult) obj).result.isSuccess() && this.onSuccess != null) {
            this.onSuccess.run();
        }
    }
}
