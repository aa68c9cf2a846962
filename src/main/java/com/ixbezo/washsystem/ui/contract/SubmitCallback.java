/*
 * Finishes a ContractInputPage submission after its pictures have uploaded. onResult hides the
 * loading view and stops on any error or when the result count differs from the image count.
 * Otherwise it builds a secure request bound to the page and joins every item's info with a
 * separator. It adds that string and the trimmed date text as parameters, then sends them through
 * RequestHelper with a PageResultCallback. onError hides the loading view and shows the error.
 */
package com.ixbezo.washsystem.ui.contract;

import app.callback.PageResultCallback;
import app.crypto.CipherUtil;
import upload.ResultCallback;
import app.request.HttpRequest;
import app.task.RequestHelper;
import com.ixbezo.washsystem.entity.ContractInputItem;

import java.util.ArrayList;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.google.gson.reflect.TypeToken;

public final class SubmitCallback implements ResultCallback {
    public final ContractInputPage page;
    /**
     * Holds the images handed to the upload, not page.items, and its size is compared with the
     * result count.
     */
    public final ArrayList items;

    public SubmitCallback(ContractInputPage page, ArrayList items) {
        this.page = page;
        this.items = items;
    }

    @Override
    public void onResult(ArrayList imageResults, ArrayList errors) {
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        // A count mismatch with no errors returns silently after hiding the loading view.
        if (!errors.isEmpty() || imageResults.size() != items.size()) {
            if (!errors.isEmpty()) page.showMessage((String) errors.get(0));
            return;
        }
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Binding ties the request to the page's lifecycle.
        request.bindLifecycle(page);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < page.items.size(); i++) {
            ContractInputItem item = page.items.get(i);
            sb.append(item.info());
            // The separator goes only between entries, so three items give info0, sep, info1, sep,
            // info2.
            if (i != page.items.size() - 1) {
                sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        request.putParam(page.dateInput.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(sb.toString(), CipherUtil.decodeXorUtf8(new byte[]{}));

        new RequestHelper<>(request).requestWithLoading(new PageResultCallback(page, new TypeToken<BaseObjectDataResult<String>>() {}.getType(), 10), page, null);
    }

    @Override
    public void onError(Throwable e) {
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        // A null throwable falls back to a decoded constant text.
        page.showMessage(e != null ? e.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
