package com.ixbezo.washsystem.ui;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.craftover.CraftOverDayModel;
import com.ixbezo.washsystem.entity.craftover.CraftOverDetailsBean;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSum;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSumList;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import codec.TextCodec;
import collection.CollectionUtil;
import app.dialog.ActionHandler;
import app.loadmore.HeaderedListHelper;
import paging.ListCallback;
import util.UserSession;
import viewutil.HeaderInflater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CraftOverDetailPageNew$19 implements ListCallback {
    public final CraftOverDetailPageNew activity;
    public CraftOverDetailPageNew$19(CraftOverDetailPageNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onReset() {
        this.activity.details.clear();
    }

    @Override
    public final void onLoad(final boolean reset, final HeaderedListHelper listHelper) {
        this.activity.searchKeyword = ActionHandler.getTrimmedText(this.activity.searchInput);
        activity.loadObjectDataWithNoToast(reset,
                new TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<CraftOverDayModel>, FlowSum>>>() {
        }.getType(), TextCodec.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback() {
            @Override
            public final void onException(Exception e) {
                CraftOverDetailPageNew$19.this.activity.showMessage(e);
                CraftOverDetailPageNew$19.this.activity.timeAdapter.loadMoreFail();
            }

            @Override
            public final void fillParams(HashMap params) {
                UserEntity user = UserSession.getUserOrNotify();
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), CraftOverDetailPageNew$19.this.activity.searchKeyword);
                HeaderInflater.putText(CraftOverDetailPageNew$19.this.activity.startDateView, params, TextCodec.decodeXorUtf8(new byte[]{}));
                HeaderInflater.putText(CraftOverDetailPageNew$19.this.activity.endDateView, params, TextCodec.decodeXorUtf8(new byte[]{}));
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), user == null ? "" : user.userId);
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), CraftOverDetailPageNew$19.this.activity.typeCode);
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(CraftOverDetailPageNew$19.this.activity.styleId) ? TextCodec.decodeXorUtf8(new byte[]{}) : CraftOverDetailPageNew$19.this.activity.styleId);
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(CraftOverDetailPageNew$19.this.activity.craftId) ? TextCodec.decodeXorUtf8(new byte[]{}) : CraftOverDetailPageNew$19.this.activity.craftId);
            }

            @Override
            public final void onResult(Object data) {
                FlowSumList<ArrayList<CraftOverDayModel>, FlowSum> craftOverData =
                        (FlowSumList<ArrayList<CraftOverDayModel>, FlowSum>)data;
                if (craftOverData != null) {
                    ArrayList<CraftOverDayModel> dayModels = (ArrayList<CraftOverDayModel>)craftOverData.list;
                    FlowSum sum = ((FlowSum)craftOverData.sum);
                    if (listHelper.items.size() == 0) {
                        listHelper.showHeader(sum);
                        listHelper.total = sum.qty;
                    }
                    CraftOverDetailPageNew$19.this.activity.details.clear();
                    if (!CollectionUtil.isListEmpty(dayModels)) {
                        for(int i = 0; i < dayModels.size(); ++i) {
                            CraftOverDayModel item = (CraftOverDayModel)dayModels.get(i);
                            listHelper.addItem(item);
                            List<CraftOverDetailsBean> subList = item.details;
                            listHelper.addAll(subList);

                            for(int j = 0; j < subList.size(); ++j) {
                                listHelper.addItem(subList.get(j));
                            }
                        }

                        listHelper.nextPage();
                        CraftOverDetailPageNew$19.this.activity.timeAdapter.notifyDataSetChanged();
                        CraftOverDetailPageNew$19.this.activity.timeAdapter.loadMoreComplete();
                        CraftOverDetailPageNew$19.this.activity.timeAdapter.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public final void onFailed() {
                CraftOverDetailPageNew$19.this.activity.timeAdapter.loadMoreEnd();
                CraftOverDetailPageNew$19.this.activity.timeAdapter.setEnableLoadMore(false);
            }
        });
    }
}
