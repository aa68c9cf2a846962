/*
 * Builds the request parameters for one page of the DynamicTack list and merges each response into
 * the shared LoadMoreHelper. fillParams chooses between the keyword box and an intent string based
 * on an int extra, and adds the helper's current page counter. onResult appends the items,
 * advances the counter and tells the adapter whether more pages remain. DynamicTackRequestor
 * creates one instance per load, tied to the page and the helper.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import android.widget.EditText;

import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.loadmore.LoadMoreHelper;

import com.ixbezo.washsystem.entity.dynamictack.DynamicTack;
import com.ixbezo.washsystem.entity.dynamictack.DynamicTackData;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;
import java.util.List;

public final class DynamicTackLoadCallback implements BaseLoadingEnjectActivity.ObjectDataCallback {
    public final DynamicTackRequestor requestor;
    public final LoadMoreHelper loadMoreHelper;

    public DynamicTackLoadCallback(DynamicTackRequestor requestor, LoadMoreHelper loadMoreHelper) {
        this.requestor = requestor;
        this.loadMoreHelper = loadMoreHelper;
    }

    @Override
    public final void fillParams(HashMap params) {
        DynamicTackRequestor r = requestor;
        DynamicTackDetailPage p = r.page;
        // A missing extra reads as 0, which selects the keyword branch.
        final int src = requestor.page.getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), 0);
        if (src == 0) {
            // no source flag given: filter by the typed keyword
            final EditText edit = p.keywordEdit;
            final String key = CipherUtil.decodeXorUtf8(new byte[]{});
            ViewHelper.putTrimmedText(edit, params, key);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), p.getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
        }
        // The page counter is incremented by onResult after each non-empty page, so each later
        // load asks for the next page.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), loadMoreHelper.page);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
    }


    @Override
    public final void onResult(Object value) {
        DynamicTackData data = (DynamicTackData) value;
        if (data == null) {
            return;
        }
        LoadMoreHelper helper = loadMoreHelper;
        // An empty data list marks the first page. Only then is total read from glist's first
        // entry, so glist must have at least one element there or get(0) throws.
        boolean first = helper.data.size() == 0;
        if (first) {
            helper.total = data.glist.get(0).TotalRecords;
        }
        final List<DynamicTack> list = data.list;
        boolean empty = StringUtils.isListEmpty(list);
        DynamicTackRequestor r = requestor;
        if (!empty) {
            int size = list.size();
            for (int i = 0; i < size; ++i) {
                final DynamicTack item = list.get(i);
                // Each new item starts expanded and is added to both data and loadedItems.
                item.showUp = true;
                helper.data.add(item);
                helper.loadedItems.add(item);
                // Only the first item of the first page keeps its head. For example, a first page
                // of 3 items ends with hideHead false, true, true, and every item of a second page
                // gets true.
                if (i == 0 && first) {
                    continue;
                }
                // 这里隐藏掉
                item.hideHead = true;
            }
            helper.page++;
            // The check runs after the counter advances. It decides between showing the
            // end-of-list footer and finishing this load with load-more enabled again.
            if (helper.isAllLoaded()) {
                r.page.listAdapter.loadMoreEnd();
                r.page.listAdapter.notifyDataSetChanged();
            } else {
                r.page.listAdapter.loadMoreComplete();
                r.page.listAdapter.setEnableLoadMore(!helper.isAllLoaded());
                r.page.listAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty list ends load-more without advancing the page counter. Null data returned
            // earlier without touching the adapter.
            r.page.listAdapter.loadMoreEnd();
        }
    }

    @Override
    public final void onException(Exception e) {
        DynamicTackRequestor r = requestor;
        r.page.showMessage(e);
        // Shows the error and marks this load-more attempt as failed in the adapter.
        r.page.listAdapter.loadMoreFail();
    }

    @Override
    public final void onFailed() {
        // Ends load-more and disables it, so no further pages are requested.
        DynamicTackRequestor r = requestor;
        r.page.listAdapter.loadMoreEnd();
        r.page.listAdapter.setEnableLoadMore(false);
    }
}
