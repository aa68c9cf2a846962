/*
 * Reloads the rework set list: each attach reads the trimmed search text into the fragment
 * keyword, then issues an uncached typed request whose result goes to ReworkQueryListLoadCallback
 * with this listener and the list helper.
 */
package com.ixbezo.washsystem.ui.ReworkQuery;

import app.dialog.ActionHandler;

import app.loadmore.ListAttachCallback;
import app.loadmore.MultiItemListHelper;

import app.crypto.CipherUtil;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import java.util.ArrayList;

public final class ReworkQueryRefreshListener implements ListAttachCallback {
    public final ReworkQueryListFragment fragment;

    public ReworkQueryRefreshListener(ReworkQueryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void attach(MultiItemListHelper helper) {
        fragment.keyword = ActionHandler.getTrimmedText(fragment.searchEdit);
        // The anonymous TypeToken subclass keeps the generic result type available at runtime for
        // Gson.
        fragment.requestTypedObjectNoCache(true, new TypeToken<BaseObjectDataResult<ArrayList<ReworkSet>>>() {
        }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ReworkQueryListLoadCallback(this, helper));
    }
}
