/*
 * Handles one page load of ReworkSubmitFragment's list through a MultiItemListHelper. fillParams
 * sends the fragment's keyword and the current user's craftCode. onSuccess adds a header row when
 * the helper is still empty, appends each ReworkSet, and sets the adapter's load-more state from
 * whether any rows came back. When a page holds exactly one row, it opens ReworkSubmitDetailPage
 * for that row directly. onError reports the exception and marks load-more as failed; onComplete
 * ends load-more and turns it off.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.content.Intent;

import app.base.BaseDataFragment;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.loadmore.MultiItemListHelper;
import app.util3.UserSession;

import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReworkSubmitLoadCallback implements BaseDataFragment.ObjectErrorCallback {

    public final ReworkSubmitLoader owner;
    public final MultiItemListHelper list;

    public ReworkSubmitLoadCallback(ReworkSubmitLoader loader, MultiItemListHelper listHelper) {
        owner = loader;
        list = listHelper;
    }

    @Override
    public final void onError(Exception exception) {
        ReworkSubmitFragment fragment = owner.fragment;
        fragment.showMessage(exception);
        fragment.adapter.loadMoreFail();
    }

    @Override
    public final void fillParams(HashMap hashmap) {
        String keyword = owner.fragment.keyword;
        // A null keyword is sent as an empty string, so the parameter is always present.
        hashmap.put(CipherUtil.decodeXorUtf8(new byte[]{}), keyword == null ? "" : keyword);
        UserEntity userentity = UserSession.getCurrentUser();
        // With no current user the craft value is an empty string; otherwise craftCode goes in
        // boxed as an Integer.
        hashmap.put(CipherUtil.decodeXorUtf8(new byte[]{}), userentity != null ? Integer.valueOf(userentity.craftCode) : "");
    }

    @Override
    public final void onSuccess(Object obj) {
        ArrayList arraylist = (ArrayList)obj;
        // A null response changes nothing here: no header, no items and no load-more update.
        if (arraylist != null) {
            // The header is added only while the helper has no items, i.e. on the first page of a
            // fresh list; later pages skip it.
            if (list.items.size() == 0) {
                list.showHeader(new ReworkTablizableRow(this));
            }
            if (!StringUtils.isListEmpty(arraylist)) {
                // pendingItems takes the whole batch at once, then each row is added one by one
                // through addItem as a ReworkSet.
                list.pendingItems.addAll(arraylist);
                for (int i = 0; i < arraylist.size(); i++) {
                    list.addItem((ReworkSet)arraylist.get(i));
                }

                owner.fragment.adapter.notifyDataSetChanged();
                ReworkSubmitFragment reworksubmitfragment = owner.fragment;
                reworksubmitfragment.adapter.loadMoreComplete();
                reworksubmitfragment.adapter.setEnableLoadMore(true);
            } else {
                // An empty page tells the adapter that there is no more data.
                owner.fragment.adapter.loadMoreEnd();
            }
            // Exactly one row opens its detail page without a tap, e.g. a keyword that matches a
            // single ReworkSet; zero or several rows stay in the list. Only the current page is
            // counted, so a later page of one row also navigates.
            if (arraylist.size() == 1)
            {
                ReworkSubmitFragment reworksubmitfragment1 = owner.fragment;
                ReworkSet reworkset = (ReworkSet)arraylist.get(0);
                Intent intent = new Intent(reworksubmitfragment1.getHostActivity(), com.ixbezo.washsystem.ui.ReworkSubmit.ReworkSubmitDetailPage.class);
                // The row's reID and taskNo, plus a true flag, are passed as extras under decoded
                // keys.
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), reworkset.reID);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), reworkset.taskNo);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
                reworksubmitfragment1.getHostActivity();
                // The result comes back to the fragment under the fixed code 4655.
                reworksubmitfragment1.startActivityForResultWithExtras(4655, intent);
            }
        }
    }

    @Override
    public final void onComplete() {
        owner.fragment.adapter.loadMoreEnd();
        owner.fragment.adapter.setEnableLoadMore(false);
    }
}
