package com.ixbezo.washsystem.ui.MakeOrder;

import app.base.BaseDataFragment;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.loadmore.HeaderedListHelper;
import paging.ListCallback;
import params.ParamUtils;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel;
import com.ixbezo.washsystem.entity.ReceiveOrderHistoryData;
import com.ixbezo.washsystem.entity.UserEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public final class MakeOrderFragment$13 implements ListCallback {
    public final MakeOrderFragment fragment;

    public MakeOrderFragment$13(MakeOrderFragment makeOrderFragment) {
        this.fragment = makeOrderFragment;
    }

    @Override
    public final void saveSearchText() {
        MakeOrderFragment makeOrderFragment = this.fragment;
        makeOrderFragment.searchText = makeOrderFragment.searchEdit.getText().toString();
    }

    @Override
    public final void loadPage(boolean forceCache, HeaderedListHelper headeredListHelper) {
        Type type = new MakeOrderFragment$13$2().getType();
        String method = CipherUtil.decodeXorUtf8(new byte[]{});
        BaseDataFragment.ObjectErrorCallback callback = new BaseDataFragment.ObjectErrorCallback() {
            @Override
            public final void onError(Exception exc) {
                MakeOrderFragment makeOrderFragment = MakeOrderFragment$13.this.fragment;
                makeOrderFragment.showMessage(exc);
                makeOrderFragment.historyAdapter.loadMoreFail();
            }

            @Override
            public final void fillParams(HashMap hashMap) {
                UserEntity userEntity = UserSession.getCurrentUser();
                MakeOrderFragment makeOrderFragment = MakeOrderFragment$13.this.fragment;
                ParamUtils.putTextParam(makeOrderFragment.endDateText, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                ParamUtils.putTextParam(makeOrderFragment.startDateText, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), headeredListHelper.page);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), makeOrderFragment.searchText);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), userEntity == null ? "" : userEntity.userId);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), DeviceInfo2.getDeviceId(makeOrderFragment.hostActivity));
            }

            @Override
            public final void onSuccess(Object obj) {
                ReceiveOrderHistoryData receiveOrderHistoryData = (ReceiveOrderHistoryData) obj;
                if (receiveOrderHistoryData == null) {
                    return;
                }
                if (headeredListHelper.items.size() == 0) {
                    headeredListHelper.showHeader(receiveOrderHistoryData);
                    headeredListHelper.total = receiveOrderHistoryData.ts;
                }
                List list = receiveOrderHistoryData.list;
                boolean empty = StringUtils.isListEmpty(list);
                MakeOrderFragment makeOrderFragment = MakeOrderFragment$13.this.fragment;
                if (!empty) {
                    for (int i = 0; i < list.size(); i++) {
                        headeredListHelper.addItem((MakeOrderModel) list.get(i));
                    }
                    //这个才是更新datasource
                    headeredListHelper.addAll(list);
                    //这个才是更新page +1
                    headeredListHelper.nextPage();
                    if (headeredListHelper.isAllLoaded()) {
                        makeOrderFragment.historyAdapter.loadMoreEnd();
                        makeOrderFragment.historyAdapter.notifyDataSetChanged();
                        return;
                    }
                    //加载一次，还需要继续加载
                    makeOrderFragment.historyAdapter.loadMoreComplete();
                    makeOrderFragment.historyAdapter.setEnableLoadMore(!headeredListHelper.isAllLoaded());
                    makeOrderFragment.historyAdapter.notifyDataSetChanged();
                    return;
                }
                makeOrderFragment.historyAdapter.loadMoreEnd();
            }

            @Override
            public final void onComplete() {
                MakeOrderFragment$13.this.fragment.historyAdapter.loadMoreEnd();
                MakeOrderFragment$13.this.fragment.historyAdapter.setEnableLoadMore(false);
            }
        };
        this.fragment.requestTypedObjectNoCache(forceCache, type, method, callback);
    }
}
