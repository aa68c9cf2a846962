/*
 * Handles one load of the rework task list. It adds the keyword and a second parameter to the
 * request map. On success it appends the returned ReworkSet rows to the MultiItemListHelper and
 * inserts the column header first while the list is still empty. Errors show a message and mark
 * load-more as failed; completion ends load-more and disables it.
 */
package com.ixbezo.washsystem.ui.ReworkQuery;

import app.base.BaseDataFragment;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import app.loadmore.MultiItemListHelper;

import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReworkQueryListLoadCallback implements BaseDataFragment.ObjectErrorCallback {

    /**
     * Reached as fragment.fragment for showMessage, keyword and the adapter.
     */
    public final ReworkQueryRefreshListener fragment;
    public final MultiItemListHelper loader;

    public ReworkQueryListLoadCallback(ReworkQueryRefreshListener refreshListener, MultiItemListHelper loader) {
        fragment = refreshListener;
        this.loader = loader;
    }
    @Override
    public final void onError(Exception exception) {
        fragment.fragment.showMessage(exception);
        fragment.fragment.adapter.loadMoreFail();
    }

    @Override
    public final void fillParams(HashMap map) {
        // A null keyword is sent as an empty value, so this entry never carries null.
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.fragment.keyword == null ? "" : fragment.fragment.keyword);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
    @Override
    public final void onSuccess(Object o) {
        ArrayList<ReworkSet> list = (ArrayList<ReworkSet>) o;
        // A null result returns here without touching the adapter's load-more state.
        if (list == null) return;
        // The header goes in only while the helper holds no items, so pages appended to a
        // non-empty list do not get a second header.
        if (loader.items.size() == 0) {
            loader.showHeader(new ReworkQueryHeaderItem(this));
        }
        if (!StringUtils.isListEmpty(list)) {
            // Rows go to pendingItems in bulk first and are then added to the visible items one by
            // one.
            loader.pendingItems.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                ReworkSet row = list.get(i);
                loader.addItem(row);
            }
            fragment.fragment.adapter.notifyDataSetChanged();
            fragment.fragment.adapter.loadMoreComplete();
            // Load-more stays enabled after every non-empty page; only an empty page calls
            // loadMoreEnd.
            fragment.fragment.adapter.setEnableLoadMore(true);
        } else {
            fragment.fragment.adapter.loadMoreEnd();
        }
    }

    @Override
    public final void onComplete() {
        fragment.fragment.adapter.loadMoreEnd();
        fragment.fragment.adapter.setEnableLoadMore(false);
    }
}
