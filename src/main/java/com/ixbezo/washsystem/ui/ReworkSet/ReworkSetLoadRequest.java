package com.ixbezo.washsystem.ui.ReworkSet;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.loadmore.ListAttachCallback;
import app.loadmore.MultiItemListHelper;

public final class ReworkSetLoadRequest implements ListAttachCallback {

    public final ReworkSetFragment fragment;

    public ReworkSetLoadRequest(ReworkSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void attach(MultiItemListHelper listHelper) {
        ReworkSetFragment fragment = this.fragment;
        fragment.extraKey = ActionHandler.getTrimmedText(fragment.barcodeInput);
        fragment.loadObjectDataWithNoToast(true, new ReworkSetFragment$26$2().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ReworkSetLoadCallback(this, listHelper));
    }
}
