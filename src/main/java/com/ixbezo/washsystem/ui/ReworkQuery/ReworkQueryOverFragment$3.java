package com.ixbezo.washsystem.ui.ReworkQuery;

import app.crypto.CipherUtil;

import app.dialog.ActionHandler;

import app.loadmore.HeaderedListHelper;

import app.callback.ListCallback;

import android.annotation.SuppressLint;

@SuppressLint("NonConstantResourceId") public final class ReworkQueryOverFragment$3 implements ListCallback {
    public final ReworkQueryOverFragment fragment;

    public ReworkQueryOverFragment$3(ReworkQueryOverFragment fragmentArg) {
        fragment = fragmentArg;
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void loadData(boolean isLoadMore, HeaderedListHelper listHelper) {
        ReworkQueryOverFragment fragment = this.fragment;
        fragment.searchText = ActionHandler.getTrimmedText(fragment.searchEdit);
        fragment.requestTypedObjectNoCache(isLoadMore, new ReworkQueryOverFragment$3$2().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ReworkQueryOverFragment$3$a(this, listHelper));
    }
}
