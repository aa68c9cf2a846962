/*
 * Loads one page of DynamicTack items whenever LoadMoreHelper calls onLoad. Each call creates a
 * new DynamicTackLoadCallback tied to this requestor and the helper. It then calls the page's
 * loadObjectDataWithNoToast with the reset flag, the parsed response type and a request key.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import app.crypto.CipherUtil;
import app.loadmore.LoadMoreHelper;

import app.callback.LoadMoreCallback;

import java.lang.reflect.Type;

public final class DynamicTackRequestor implements LoadMoreCallback {
    public final DynamicTackDetailPage page;

    public DynamicTackRequestor(DynamicTackDetailPage page) {
        this.page = page;
    }

    @Override
    public final void onLoad(boolean reset, LoadMoreHelper loadMoreHelper) {
        final Type t = new DynamicTackResultType().getType();
        final String key = CipherUtil.decodeXorUtf8(new byte[]{});
        DynamicTackLoadCallback cb = new DynamicTackLoadCallback(this, loadMoreHelper);
        page.loadObjectDataWithNoToast(reset, t, key, cb);
    }
}
