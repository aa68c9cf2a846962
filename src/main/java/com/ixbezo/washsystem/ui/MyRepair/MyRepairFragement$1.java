package com.ixbezo.washsystem.ui.MyRepair;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import listener.ListCallback;
import app.loadmore.HeaderedListHelper;

public final class MyRepairFragement$1 implements ListCallback {
    public final MyRepairFragement fragment;

    public MyRepairFragement$1(MyRepairFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadPage(boolean isRefresh, final HeaderedListHelper pager) {
        final MyRepairFragement fragment = this.fragment;

        fragment.keyword = ActionHandler.getTrimmedText(fragment.searchEdit);

        fragment.requestTypedObjectNoCache(
                isRefresh,
                new MyRepairFragement$1$2().getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                new PageLoadCallback(this, pager));
    }

    @Override
    public final void onPageStart() {

    }
}
