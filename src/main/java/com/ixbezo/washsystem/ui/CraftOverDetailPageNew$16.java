package com.ixbezo.washsystem.ui;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.craftover.CraftOverData;
import com.ixbezo.washsystem.entity.craftover.CraftOverListModel;
import com.ixbezo.washsystem.entity.craftover.CraftOverTaskListModel;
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

public final class CraftOverDetailPageNew$16 implements ListCallback {
    public final CraftOverDetailPageNew activity;
    public CraftOverDetailPageNew$16(CraftOverDetailPageNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onReset() {
        this.activity.details.clear();
    }

    @Override
    public final void onLoad(final boolean reset, final HeaderedListHelper listHelper) {
        this.activity.searchKeyword = ActionHandler.getTrimmedText(this.activity.searchInput);
        this.activity.loadObjectDataWithNoToast(reset, new TypeToken<BaseObjectDataResult<CraftOverData>>() {
        }.getType(), TextCodec.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback() {
            @Override
            public final void onException(Exception e) {
                CraftOverDetailPageNew$16.this.activity.showMessage(e);
                CraftOverDetailPageNew$16.this.activity.pieceAdapter.loadMoreFail();
            }

            @Override
            public final void fillParams(HashMap params) {
                UserEntity user = UserSession.getUserOrNotify();
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), CraftOverDetailPageNew$16.this.activity.searchKeyword);
                HeaderInflater.putText(CraftOverDetailPageNew$16.this.activity.startDateView, params, TextCodec.decodeXorUtf8(new byte[]{}));
                HeaderInflater.putText(CraftOverDetailPageNew$16.this.activity.endDateView, params, TextCodec.decodeXorUtf8(new byte[]{}));
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), user == null ? "" : user.userId);
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), CraftOverDetailPageNew$16.this.activity.typeCode);
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), listHelper.page);
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(CraftOverDetailPageNew$16.this.activity.styleId) ? TextCodec.decodeXorUtf8(new byte[]{}) : CraftOverDetailPageNew$16.this.activity.styleId);
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(CraftOverDetailPageNew$16.this.activity.craftId) ? TextCodec.decodeXorUtf8(new byte[]{}) : CraftOverDetailPageNew$16.this.activity.craftId);
                params.put(TextCodec.decodeXorUtf8(new byte[]{}), TextCodec.decodeXorUtf8(new byte[]{}));
            }

            @Override
            public final void onResult(Object data) {
                CraftOverData craftOverData = (CraftOverData)data;
                if (craftOverData != null) {
                    ArrayList<CraftOverListModel> listItems = craftOverData.list;
                    if (listHelper.items.size() == 0) {
                        listHelper.showHeader(craftOverData);
                        listHelper.total = Integer.parseInt(craftOverData.td);
                    }

                    if (!CollectionUtil.isListEmpty(craftOverData.groupList)) {
                        CraftOverDetailPageNew$16.this.activity.details.clear();
                        CraftOverDetailPageNew$16.this.activity.details.addAll(craftOverData.groupList);
                    }

                    if (!CollectionUtil.isListEmpty(listItems)) {
                        for(int i = 0; i < listItems.size(); ++i) {
                            CraftOverListModel item = (CraftOverListModel)listItems.get(i);
                            listHelper.addItem(item);
                            int parentIndex = listHelper.items.size();
                            List<CraftOverTaskListModel> subList = item.taskList;
                            listHelper.addAll(subList);

                            for(int j = 0; j < subList.size(); ++j) {
                                CraftOverTaskListModel detail = (CraftOverTaskListModel)subList.get(j);
                                detail.parentIndex = i;
                                detail.subIndex = j;
                                detail.parentIndexInRealList = parentIndex;
                                listHelper.addItem(detail);
                            }
                        }

                        listHelper.nextPage();
                        CraftOverDetailPageNew$16.this.activity.pieceAdapter.notifyDataSetChanged();
                        CraftOverDetailPageNew$16.this.activity.pieceAdapter.loadMoreComplete();
                        CraftOverDetailPageNew$16.this.activity.pieceAdapter.setEnableLoadMore(!listHelper.isAllLoaded());
                    } else {
                        CraftOverDetailPageNew$16.this.activity.pieceAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public final void onFailed() {
                CraftOverDetailPageNew$16.this.activity.pieceAdapter.loadMoreEnd();
                CraftOverDetailPageNew$16.this.activity.pieceAdapter.setEnableLoadMore(false);
            }
        });
    }
}
