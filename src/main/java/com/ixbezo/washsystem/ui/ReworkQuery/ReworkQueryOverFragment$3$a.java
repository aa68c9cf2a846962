package com.ixbezo.washsystem.ui.ReworkQuery;

import app.util2.StringUtils;

import app.dialog.ActionHandler;

import header.HeaderInflater;

import app.base.BaseDataFragment;

import app.crypto.CipherUtil;

import app.loadmore.HeaderedListHelper;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.ReworkOverDataNew;
import com.ixbezo.washsystem.entity.ReworkOverListEntity;
import com.ixbezo.washsystem.entity.ReworkOverTaskList;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReworkQueryOverFragment$3$a implements BaseDataFragment.ObjectErrorCallback {
    public final ReworkQueryOverFragment.OverListCallback listener;
    public final HeaderedListHelper helper;

    public ReworkQueryOverFragment$3$a(ReworkQueryOverFragment.OverListCallback listener, HeaderedListHelper helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(Exception exception) {
        ReworkQueryOverFragment fragment = listener.fragment;
        fragment.showMessage(exception);
        fragment.adapter.loadMoreFail();
    }

    @Override
    public final void fillParams(HashMap map) {
        ReworkQueryOverFragment fragment = listener.fragment;
        HeaderInflater.putViewText(fragment.startDateView, map, CipherUtil.decodeXorUtf8(new byte[]{}));
        HeaderInflater.putViewText(fragment.endDateView, map, CipherUtil.decodeXorUtf8(new byte[]{}));
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.keyword);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.searchText);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
    }

    @Override
    public final void onSuccess(Object object) {
        ReworkOverDataNew<ReworkOverListEntity<ReworkOverTaskList>> result = (ReworkOverDataNew<ReworkOverListEntity<ReworkOverTaskList>>) object;
        if (result == null) return;
        HeaderedListHelper listHelper = helper;
        if (listHelper.items.size() == 0) {
            listHelper.showHeader(result);
            listHelper.total = result.td;
        }
        ArrayList<ReworkOverListEntity<ReworkOverTaskList>> listA = result.list;
        if (!StringUtils.isListEmpty(listA)) {
            for (int i = 0; i < listA.size(); i++) {
                ReworkOverListEntity<ReworkOverTaskList> row = listA.get(i);
                ArrayList<ReworkOverListEntity> pendingItems = listHelper.pendingItems;
                if (i == 0 && !StringUtils.isListEmpty(pendingItems) && TextUtils.equals(((ReworkOverListEntity) ActionHandler.getFromEnd(1, pendingItems)).clientName, row.clientName)) {
                    // Same client continues from the previous page: merge into the last entry
                    ReworkOverListEntity<ReworkOverTaskList> pendingOne = (ReworkOverListEntity<ReworkOverTaskList>) ActionHandler.getFromEnd(1, pendingItems);
                    pendingOne.td += row.td;
                    pendingOne.tq += row.tq;
                    ArrayList<ReworkOverTaskList> pendingTasks = pendingOne.taskList;
                    pendingTasks.addAll(row.taskList);
                } else {
                    listHelper.addPending(row);
                    listHelper.addItem(row);
                }
                ArrayList<ReworkOverTaskList> listB = row.taskList;
                for (int j = 0; j < listB.size(); j++) {
                    ReworkOverTaskList task = listB.get(j);
                    listHelper.addItem(task);
                }
                listHelper.addAll(listB);
            }
            listHelper.nextPage();
            ReworkQueryOverFragment fragment = listener.fragment;
            fragment.adapter.notifyDataSetChanged();
            fragment.adapter.loadMoreComplete();
            boolean isAllLoaded = listHelper.isAllLoaded();
            fragment.adapter.setEnableLoadMore(!isAllLoaded);
        } else {
            listener.fragment.adapter.loadMoreEnd();
        }
    }

    @Override
    public final void onComplete() {
        ReworkQueryOverFragment fragment = listener.fragment;
        fragment.adapter.loadMoreEnd();
        fragment.adapter.setEnableLoadMore(false);
    }
}
