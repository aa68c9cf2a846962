/*
 * Starts a load for ReworkSubmitFragment's list whenever the MultiItemListHelper asks for one. It
 * first copies the trimmed text of codeInput into the fragment's keyword. It then requests a list
 * of ReworkSet without cache and hands the reply to a new ReworkSubmitLoadCallback bound to that
 * helper.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.loadmore.ListAttachCallback;
import app.loadmore.MultiItemListHelper;

import java.util.ArrayList;

public final class ReworkSubmitLoader implements ListAttachCallback {
    public final ReworkSubmitFragment fragment;

    public ReworkSubmitLoader(ReworkSubmitFragment reworksubmitfragment) {
        fragment = reworksubmitfragment;
    }

    @Override
    public final void attach(MultiItemListHelper multiitemlisthelper) {
        ReworkSubmitFragment reworksubmitfragment = fragment;
        // The keyword must be set before the request, because ReworkSubmitLoadCallback.fillParams
        // reads it from the fragment.
        reworksubmitfragment.keyword = ActionHandler.getTrimmedText(reworksubmitfragment.codeInput);
        com.ixbezo.washsystem.ui.ReworkSubmit.ReworkSubmitLoadCallback reworksubmitloadcallback = new ReworkSubmitLoadCallback(this, multiitemlisthelper);
        // The anonymous TypeToken subclass keeps the generic ArrayList<ReworkSet> type at runtime
        // so Gson can parse into it.
        reworksubmitfragment.requestTypedObjectNoCache(true, (new TypeToken<ArrayList<ReworkSet>>() {}).getType(), CipherUtil.decodeXorUtf8(new byte[]{}), reworksubmitloadcallback);
    }
}
