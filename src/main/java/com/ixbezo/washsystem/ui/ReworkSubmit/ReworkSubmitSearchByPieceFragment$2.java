package com.ixbezo.washsystem.ui.ReworkSubmit;

import java.lang.reflect.Type;

import app.crypto.CipherUtil;
import app.loadmore.HeaderedListHelper;
import paging.ListCallback;

public final class ReworkSubmitSearchByPieceFragment$2 implements ListCallback {
    public final ReworkSubmitSearchByPieceFragment fragment;

    public ReworkSubmitSearchByPieceFragment$2(ReworkSubmitSearchByPieceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefreshStart() {
    }

    @Override
    public final void loadData(boolean isRefresh, HeaderedListHelper loader) {
        Type type = new ReworkSubmitSearchByPieceFragment$2$2().getType();
        String apiKey = CipherUtil.decodeXorUtf8(new byte[]{});
        LoadCallback callback = new LoadCallback(this, loader);
        this.fragment.requestTypedObjectNoCache(isRefresh, type, apiKey, callback);
    }
}
