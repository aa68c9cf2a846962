/*
 * Handles one page of the rework set list request started by ReworkSetLoadRequest. fillParams
 * sends the fragment's extraKey and a flag derived from segmentIndex. onResult adds the page to
 * the MultiItemListHelper, puts a header row first when the helper is still empty, and links each
 * craft back to its set. The adapter's load-more state follows the outcome: a non-empty page
 * completes loading and keeps load-more on, an empty page ends it, and a failure ends it and turns
 * it off.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraft;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;
import app.loadmore.MultiItemListHelper;
import app.util2.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ReworkSetLoadCallback implements BaseLoadingEnjectActivity.ObjectDataCallback {

    public final ReworkSetLoadRequest owner;
    public final MultiItemListHelper dataHolder;

    public ReworkSetLoadCallback(ReworkSetLoadRequest owner, MultiItemListHelper dataHolder) {
        this.owner = owner;
        this.dataHolder = dataHolder;
    }

    @Override
    public final void onException(Exception e) {
        ReworkSetLoadRequest owner = this.owner;
        owner.fragment.showMessage(e);
        // An exception shows its message and marks the current load as failed.
        owner.fragment.adapter.loadMoreFail();
    }

    @Override
    public final void fillParams(HashMap map) {
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        ReworkSetLoadRequest owner = this.owner;
        String extraKey = owner.fragment.extraKey;
        // A null extraKey is replaced so the map never holds null for this key.
        if (extraKey == null) {
            extraKey = "";
        }
        map.put(key, extraKey);
        // Any non-zero segmentIndex is sent as 1 and zero as 0, so segments 1 and 2 send the same
        // value.
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), owner.fragment.segmentIndex != 0 ? 1 : 0);
    }

    @Override
    public final void onResult(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // A null result leaves both the list and the load-more state untouched.
        if (arrayList == null) {
            return;
        }
        MultiItemListHelper dataHolder = this.dataHolder;
        // the first page starts with the table header row
        if (dataHolder.items.size() == 0) {
            dataHolder.showHeader(new ReworkSetTableRow(this));
        }
        boolean isListEmpty = StringUtils.isListEmpty(arrayList);
        ReworkSetLoadRequest owner = this.owner;
        if (!isListEmpty) {
            dataHolder.pendingItems.addAll(arrayList);
            for (int i = 0; i < arrayList.size(); i++) {
                ReworkSet reworkSet = (ReworkSet) arrayList.get(i);
                if (!StringUtils.isListEmpty(reworkSet.craft)) {
                    Iterator<ReworkSetCraft> it = reworkSet.craft.iterator();
                    while (it.hasNext()) {
                        // Each craft refers to its set only through a WeakReference, so a craft
                        // alone does not keep its set in memory.
                        it.next().parent = new WeakReference<>(reworkSet);
                    }
                }
                dataHolder.addItem(reworkSet);
            }
            owner.fragment.adapter.notifyDataSetChanged();
            ReworkSetFragment fragment = owner.fragment;
            fragment.adapter.loadMoreComplete();
            // Load-more stays enabled after a filled page so the next page can be requested.
            fragment.adapter.setEnableLoadMore(true);
            return;
        }
        owner.fragment.adapter.loadMoreEnd();
    }

    @Override
    public final void onFailed() {
        ReworkSetLoadRequest owner = this.owner;
        owner.fragment.adapter.loadMoreEnd();
        // A failed load disables load-more, so no further pages are requested until it is enabled
        // again.
        owner.fragment.adapter.setEnableLoadMore(false);
    }
}
