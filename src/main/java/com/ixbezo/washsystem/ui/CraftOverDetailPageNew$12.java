package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.craftover.CraftOverDataByTime;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import codec.TextCodec;
import collection.CollectionUtil;
import app.dialog.ActionHandler;
import app.loadmore.CraftOverListHelper;
import loadmore.LoadCallback;
import util.UserSession;
import viewutil.HeaderInflater;

import java.util.HashMap;

public final class CraftOverDetailPageNew$12 implements LoadCallback {
    public final CraftOverDetailPageNew activity;
    public CraftOverDetailPageNew$12(CraftOverDetailPageNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onReset() {
        this.activity.details.clear();
    }

    @Override
    public final void onLoad(final boolean reset, final CraftOverListHelper listHelper) {
        this.activity.searchKeyword = ActionHandler.getTrimmedText(this.activity.searchInput);
        activity.loadObjectDataWithNoToast(reset, new TypeToken<BaseObjectDataResult<CraftOverDataByTime>>() {
        }.getType(), TextCodec.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback() {
            @Override
            public final void onException(Exception e) {
                CraftOverDetailPageNew$12.this.activity.showMessage(e);
                CraftOverDetailPageNew$12.this.activity.completeAdapter.loadMoreFail();
            }

            @Override
            public final void fillParams(HashMap params) {
                UserEntity user = UserSession.getUserOrNotify();
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), CraftOverDetailPageNew$12.this.activity.searchKeyword);

                HeaderInflater.putText(CraftOverDetailPageNew$12.this.activity.startDateView, params, TextCodec.decodeXorUtf8(new byte[]{}));
                HeaderInflater.putText(CraftOverDetailPageNew$12.this.activity.endDateView, params, TextCodec.decodeXorUtf8(new byte[]{}));
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), user == null ? "" : user.userId);
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), CraftOverDetailPageNew$12.this.activity.typeCode);
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), TextCodec.decodeXorUtf8(new byte[]{}));
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(CraftOverDetailPageNew$12.this.activity.styleId) ? TextCodec.decodeXorUtf8(new byte[]{}) : CraftOverDetailPageNew$12.this.activity.styleId);
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(CraftOverDetailPageNew$12.this.activity.craftId) ? TextCodec.decodeXorUtf8(new byte[]{}) : CraftOverDetailPageNew$12.this.activity.craftId);
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), TextCodec.decodeXorUtf8(new byte[]{}));
            }

            @Override
            public final void onResult(Object data) {
                CraftOverDataByTime craftOverData = (CraftOverDataByTime)data;
                if (craftOverData != null) {
                    if (listHelper.items.size() == 0 && listHelper.headerView != null) {
                        BaseQuickAdapter mAdapter = listHelper.adapter;
                        if (mAdapter instanceof HeaderIndependent) {
                            ((HeaderIndependent)mAdapter).setHeaderPart(craftOverData, listHelper.headerView);
                            listHelper.headerView.setVisibility(View.VISIBLE);
                        } else {
                            listHelper.headerView.setVisibility(View.GONE);
                        }
                    }

                    if (!CollectionUtil.isListEmpty(craftOverData.groupList)) {
                        CraftOverDetailPageNew$12.this.activity.details.clear();
                        for(int i = 0; i < craftOverData.groupList.size(); ++i) {
                            listHelper.addItem(craftOverData.groupList.get(i));
                        }

                        CraftOverDetailPageNew$12.this.activity.details.addAll(craftOverData.groupList);
                    }

                    CraftOverDetailPageNew$12.this.activity.completeAdapter.notifyDataSetChanged();
                    CraftOverDetailPageNew$12.this.activity.completeAdapter.loadMoreComplete();
                    CraftOverDetailPageNew$12.this.activity.completeAdapter.setEnableLoadMore(false);
                }
            }

            @Override
            public final void onFailed() {
                CraftOverDetailPageNew$12.this.activity.completeAdapter.loadMoreEnd();
                CraftOverDetailPageNew$12.this.activity.completeAdapter.setEnableLoadMore(false);
            }
        });
    }
}
