/*
 * Paging loader for VIPClientFragment: each load asks the fragment for an uncached typed request
 * whose result type comes from VipClientListToken, and hands the rows to a VipClientLoadCallback
 * bound to the calling helper.
 */
package com.ixbezo.washsystem.ui;

import java.lang.reflect.Type;

import app.crypto.CipherUtil;
import app.loadmore.CraftOverListHelper;
import app.loadmore.LoadCallback;

public final class VipClientPageLoader implements LoadCallback {
    public final VIPClientFragment fragment;

    public VipClientPageLoader(VIPClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onLoad(boolean refresh, CraftOverListHelper craftOverListHelper) {
        Type listToken = new VipClientListToken().getType();
        fragment.requestTypedObjectNoCache(refresh, listToken, CipherUtil.decodeXorUtf8(new byte[]{}), new VipClientLoadCallback(this, craftOverListHelper));
    }
}
