package com.ixbezo.washsystem.ui.WeightSumbit.fragment;

import app.util2.StringUtils;

import app.dialog.ActionHandler;

import app.loadmore.HeaderedListHelper;

import app.crypto.CipherUtil;

import paging.ListCallback;

import app.base.BaseDataFragment;

import com.ixbezo.washsystem.entity.WeightDayEntity;
import com.ixbezo.washsystem.entity.WeightDetailEntity;
import com.ixbezo.washsystem.entity.WeightSumEntity;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSumList;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.WeightSumbit.fragment.adapter.WeightSubmitAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WeightSubmitQuery$1 implements ListCallback {
    public final WeightSubmitQuery fragment;

    public WeightSubmitQuery$1(WeightSubmitQuery fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void loadData(boolean isMore, HeaderedListHelper helper) {
        WeightSubmitQuery fragment = this.fragment;
        String start = fragment.startTimeView.getText().toString();
        String end = fragment.endTimeView.getText().toString();
        String trimmedText = ActionHandler.getTrimmedText(fragment.keywordEdit);
        fragment.requestTypedObjectNoCache(isMore, new WeightSubmitQuery$1$2().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectErrorCallback() {
            @Override
            public final void onSuccess(Object obj) {
                FlowSumList list = (FlowSumList) obj;
                if (list != null) {
                    HeaderedListHelper pageHelper = helper;
                    if (pageHelper.items.size() == 0 && list.sum != null) {
                        pageHelper.showHeader((Tablizable) list.sum);
                        pageHelper.total = ((WeightSumEntity) list.sum).qty;
                    }
                    ArrayList dayList = (ArrayList) list.list;
                    if (StringUtils.isListEmpty(dayList)) {
                        WeightSubmitQuery$1.this.fragment.adapter.loadMoreEnd();
                        return;
                    }
                    for (int i = 0; i < dayList.size(); i++) {
                        WeightDayEntity entity = (WeightDayEntity) dayList.get(i);
                        pageHelper.addItem(entity);
                        List<WeightDetailEntity> details = entity.details;
                        if (!StringUtils.isListEmpty(details)) {
                            pageHelper.addAll(details);
                            for (int j = 0; j < details.size(); j++) {
                                pageHelper.addItem((WeightDetailEntity) details.get(j));
                            }
                        }
                    }
                    pageHelper.nextPage();
                    WeightSubmitAdapter adapter = WeightSubmitQuery$1.this.fragment.adapter;
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    WeightSubmitQuery$1.this.fragment.adapter.setEnableLoadMore(!pageHelper.isAllLoaded());
                }
            }

            @Override
            public final void onError(Exception e) {
                WeightSubmitQuery$1.this.fragment.showMessage(e.getMessage());
                WeightSubmitQuery$1.this.fragment.adapter.loadMoreFail();
            }

            @Override
            public final void onComplete() {
                WeightSubmitQuery$1.this.fragment.adapter.loadMoreEnd();
                WeightSubmitQuery$1.this.fragment.adapter.setEnableLoadMore(false);
            }

            @Override
            public final void fillParams(HashMap hashMap) {
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), trimmedText);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), start);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), end);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
            }
        });
    }
}
