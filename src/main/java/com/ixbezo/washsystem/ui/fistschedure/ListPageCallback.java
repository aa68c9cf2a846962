/*
 * Bridges HeaderedListHelper's load requests to the fragment. Each load first captures the trimmed
 * search text into the fragment's keyword. It then issues an uncached typed request, which is
 * parsed through StorageDataTypeToken and answered by a new LoadCallback bound to the helper.
 */
package com.ixbezo.washsystem.ui.fistschedure;

import app.callback.ListCallback;

import app.imageupload.ColorResolver;

import app.dialog.ActionHandler;

import app.loadmore.HeaderedListHelper;

public final class ListPageCallback implements app.callback.ListCallback {
    public final FirstScheduleNew fragment;

    public ListPageCallback(FirstScheduleNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onLoad(boolean b, HeaderedListHelper helper) {
        fragment.keyword = ActionHandler.getTrimmedText(fragment.searchEdit);
        fragment.requestTypedObjectNoCache(
                b ,
                new StorageDataTypeToken().getType() ,
                ColorResolver.decodeXorUtf8(new byte[]{}) ,
                new LoadCallback(this ,  helper)
        );
    }
}
