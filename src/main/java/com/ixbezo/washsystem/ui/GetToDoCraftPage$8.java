package com.ixbezo.washsystem.ui;

import app.loadmore.HeaderedListHelper;
import listcallback.ListCallback;
import codec.TextCodec;
import collection.CollectionUtil;
import util.UserSession;

import com.ixbezo.washsystem.entity.CraftTodoByReceiveData;
import com.ixbezo.washsystem.entity.CraftTodoByReceiveItemData;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public final class GetToDoCraftPage$8 implements ListCallback {

    public final GetToDoCraftPage page;

    public GetToDoCraftPage$8(GetToDoCraftPage getToDoCraftPage) {
        this.page = getToDoCraftPage;
    }

    @Override
    public final void loadPage(boolean z, HeaderedListHelper pager) {
        Type type = new GetToDoCraftPage$8$2().getType();
        BaseLoadingEnjectActivity.ObjectDataCallback callback = new BaseLoadingEnjectActivity.ObjectDataCallback() {

            @Override
            public void onException(Exception e) {
                page.showMessage(e);
                page.receiveAdapter.loadMoreFail();
            }

            @Override
            public void fillParams(HashMap params) {
                UserEntity ue = UserSession.getUserOrNotify();

                params.put(TextCodec.decode(new byte[]{}), ue == null ? 0 : ue.craftCode);
                params.put(TextCodec.decode(new byte[]{}), pager.page);
                params.put(TextCodec.decode(new byte[]{}), ue == null ? 0 : ue.employeeID);
                params.put(TextCodec.decode(new byte[]{}), TextCodec.decode(new byte[]{}));
                params.put(TextCodec.decode(new byte[]{}), page.clientCode == null ? "" : page.clientCode);
                params.put(TextCodec.decode(new byte[]{}), page.searchKeyword);
            }

            @Override
            public void onResult(Object o) {
                CraftTodoByReceiveData data = (CraftTodoByReceiveData) o;
                if (data == null) return;
                if (pager.items.size() == 0) {
                    pager.showHeader(data.sumInfo);
                    pager.total = data.sumInfo.tc;
                }
                List<CraftTodoByReceiveItemData> list = data.list;
                if (!CollectionUtil.isListEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        CraftTodoByReceiveItemData item = list.get(i);
                        pager.addItem(item);
                    }
                    pager.addAll(list);
                    pager.nextPage();
                    if (pager.isAllLoaded()) {
                        page.receiveAdapter.loadMoreEnd();
                        page.receiveAdapter.notifyDataSetChanged();
                    } else {
                        page.receiveAdapter.loadMoreComplete();
                        page.receiveAdapter.setEnableLoadMore(!pager.isAllLoaded());
                        page.receiveAdapter.notifyDataSetChanged();
                    }
                } else {
                    page.receiveAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailed() {
                page.receiveAdapter.loadMoreEnd();
                page.receiveAdapter.setEnableLoadMore(false);
            }
        };
        page.loadObjectDataWithNoToast(z, type, TextCodec.decode(new byte[]{}), callback);
    }

    @Override
    public final void onPrepare() {
        page.searchKeyword = page.searchEdit.getText().toString();
    }
}
