/*
 * Handles one page of the repair query. fillParams builds the request from the fragment's date
 * views, clientId and keyword and from the pager's current page. onSuccess adds the returned
 * records to the pager, moves it to the next page and updates the adapter's load-more state. An
 * empty page ends load-more, onComplete ends and disables it, and an error shows the message and
 * marks the load as failed.
 */
package com.ixbezo.washsystem.ui.MyRepair;

import app.base.BaseDataFragment;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.loadmore.HeaderedListHelper;

import com.ixbezo.washsystem.entity.MyRepair.MyRepairQueryModel;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;

import java.util.ArrayList;
import java.util.HashMap;

public final class PageLoadCallback implements BaseDataFragment.ObjectErrorCallback {
    public final MyRepairFragement.RepairListCallback listener;
    public final HeaderedListHelper helper;

    public PageLoadCallback(MyRepairFragement.RepairListCallback listener, HeaderedListHelper helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(Exception e) {
        MyRepairFragement fragment = listener.fragment;
        fragment.showMessage(e);
        fragment.adapter.loadMoreFail();
    }


    @Override
    public final void fillParams(HashMap params) {
        MyRepairFragement fragment = listener.fragment;
        HeaderInflater.putText(fragment.endDateView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
        HeaderInflater.putText(fragment.startDateView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.clientId);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.keyword);
        // The pager's page counter is read at request time, so a page is asked for before nextPage
        // advances the counter in onSuccess.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
    }

    @Override
    public final void onSuccess(Object data) {
        BaseSimpleListData<MyRepairQueryModel> info = (BaseSimpleListData<MyRepairQueryModel>) data;
        // A null body leaves the pager and the adapter's load-more footer unchanged.
        if (info == null) {
            return;
        }

        HeaderedListHelper pager = helper;
        MyRepairFragement fragment = listener.fragment;

        // Total is stored only while the pager holds no items, so the first page's Total is kept
        // for later pages.
        if (pager.items.size() == 0) {
            pager.total = info.Total;
        }

        //分页数据为空，这里认为是已经加载到最后一页了
        ArrayList<MyRepairQueryModel> list = info.list;
        // An empty or missing list is taken as the last page, and nothing is added.
        if (StringUtils.isListEmpty(list)) {
            fragment.adapter.loadMoreEnd();
            return;
        }

        for (MyRepairQueryModel model : list) {
            pager.addItem(model);
        }

        pager.addAll(list);
        pager.nextPage();
        fragment.adapter.notifyDataSetChanged();
        fragment.adapter.loadMoreComplete();
        // Load-more stays enabled only while the pager does not report everything as loaded.
        fragment.adapter.setEnableLoadMore(!pager.isAllLoaded());
    }

    @Override
    public final void onComplete() {
        // Ends load-more and turns it off whenever the request completes.
        listener.fragment.adapter.loadMoreEnd();
        listener.fragment.adapter.setEnableLoadMore(false);
    }
}
