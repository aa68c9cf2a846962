package com.ixbezo.washsystem.ui.ReworkQuery;

import app.dialog.ActionHandler;

import app.loadmore.ListAttachCallback;
import app.loadmore.MultiItemListHelper;

import app.crypto.CipherUtil;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.TransferTaskList2;

public final class ReworkQueryRefreshListener implements ListAttachCallback {
    public final ReworkQueryListFragment fragment;

    public ReworkQueryRefreshListener(ReworkQueryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void attach(MultiItemListHelper helper) {
        fragment.keyword = ActionHandler.getTrimmedText(fragment.searchEdit);
        fragment.requestTypedObjectNoCache(true, new TypeToken<ResultEntity<TransferTaskList2>>() {
        }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ReworkQueryListLoadCallback(this, helper));
    }
}
