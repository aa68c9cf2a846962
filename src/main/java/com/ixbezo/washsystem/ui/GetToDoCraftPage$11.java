package com.ixbezo.washsystem.ui;

import android.text.TextUtils;

import app.dialog.ActionHandler;
import app.loadmore.HeaderedListHelper;
import listcallback.ListCallback;
import codec.TextCodec;
import collection.CollectionUtil;
import util.UserSession;

import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.CraftTodoListItem;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public final class GetToDoCraftPage$11 implements ListCallback {

    public final GetToDoCraftPage page;

    public GetToDoCraftPage$11(GetToDoCraftPage getToDoCraftPage) {
        this.page = getToDoCraftPage;
    }

    @Override
    public final void loadPage(boolean z, HeaderedListHelper pager) {
        Type type = new GetToDoCraftPage$11$2().getType();
        BaseLoadingEnjectActivity.ObjectDataCallback callback = new BaseLoadingEnjectActivity.ObjectDataCallback() {

            @Override
            public void onException(Exception e) {
                page.showMessage(e);
                page.adapter.loadMoreFail();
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
                CraftTodoData data = (CraftTodoData) o;
                if (data == null) return;
                if (pager.items.size() == 0) {
                    pager.showHeader(data.sumInfo);
                    pager.total = data.sumInfo.tc;
                }
                List<CraftTodoListItem> list = data.list;
                if (!CollectionUtil.isListEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        CraftTodoListItem item = list.get(i);
                        if (i == 0) {
                            if (!CollectionUtil.isListEmpty(pager.pendingItems)) {
                                CraftTodoListItem last = (CraftTodoListItem) ActionHandler.getFromEnd(1, pager.pendingItems);
                                if (TextUtils.equals(last.cName, item.cName)) {
                                    last.ts += item.ts;
                                    last.tq += item.tq;
                                    last.taskList.addAll(item.taskList);
                                } else {
                                    pager.addPending(item);
                                    pager.addItem(item);
                                }
                            } else {
                                pager.addPending(item);
                                pager.addItem(item);
                            }
                        } else {
                            pager.addPending(item);
                            pager.addItem(item);
                        }
                        int x = pager.items.size();
                        List<CraftTodoItemData> l = item.taskList;
                        for (int j = 0; j < l.size(); ++j) {
                            pager.addItem(l.get(j));
                        }
                        pager.addAll(l);

                    }
                    pager.nextPage();
                    if (pager.isAllLoaded()) {
                        page.adapter.loadMoreEnd();
                        page.adapter.notifyDataSetChanged();
                    } else {
                        page.adapter.loadMoreComplete();
                        page.adapter.setEnableLoadMore(!pager.isAllLoaded());
                        page.adapter.notifyDataSetChanged();
                    }
                } else {
                    page.adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailed() {
                page.adapter.loadMoreEnd();
                page.adapter.setEnableLoadMore(false);
            }
        };
        page.loadObjectDataWithNoToast(z, type, TextCodec.decode(new byte[]{}), callback);
    }

    @Override
    public final void onPrepare() {
        page.searchKeyword = page.searchEdit.getText().toString();
    }
}
