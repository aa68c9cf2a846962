package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.text.TextUtils;

import app.crypto.CipherUtil;
import app.loadmore.HeaderedListHelper;
import app.util3.UserSession;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.CraftTodoListItem;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSumbitPageInPublicSubmit;

import java.util.HashMap;
import java.util.List;

public final class TodoListLoadCallback implements BaseLoadingEnjectActivity.ObjectDataCallback {
    public final HeaderedListHelper helper;
    public final GetToDoCraftPage1New.TodoPageLoader owner;

    public TodoListLoadCallback(GetToDoCraftPage1New.TodoPageLoader owner, HeaderedListHelper pager) {
        this.owner=owner;
        helper=pager;
    }

    @Override
    public void onException(Exception ex) {
        // Shows the error and marks load-more as failed, leaving the page number and items
        // unchanged.
        owner.activity.showMessage(ex);
        owner.activity.adapter.loadMoreFail();
    }

    @Override
    public void fillParams(HashMap params) {
        UserEntity userEntity = UserSession.getCurrentUser();
        // helper.page is read per request, so the value advanced by nextPage in onResult is what
        // the next call sends.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
        // Without a user, 0 is sent for both craft code and employee ID instead of failing.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), (userEntity == null) ? 0 :
                userEntity.craftCode);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}),owner.activity.keyword);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), (userEntity == null) ? 0 :
                userEntity.employeeID);
    }

    @Override
    public void onResult(Object res) {
        CraftTodoData data=(CraftTodoData) res;


        if (data != null) {

            // Header and total come only from the first page received, recognised by the pager
            // still having no items.
            if (helper.items.size() == 0){
                helper.showHeader(data.sumInfo);
                helper.total=data.sumInfo.tc;
            }
            List<CraftTodoListItem> todos=data.list;
            // An empty page ends load-more without advancing the page number.
            if (StringUtils.isListEmpty(todos)){
                owner.activity.adapter.loadMoreEnd();
                return;
            }

            for (int index = 0; index < todos.size(); ++index) {
                CraftTodoListItem todoItem = todos.get(index);
                CraftTodoListItem pendingItem;
                // The first group of a page may continue the last group of the previous page
                if (index == 0 && !StringUtils.isListEmpty(helper.pendingItems) &&
                        (TextUtils.equals((pendingItem = (CraftTodoListItem) StringUtils.getLastItem(helper.pendingItems)).cName, todoItem.cName)) ) {
                    // Example: the previous page ended with group A holding 3 tasks and this page
                    // starts with group A holding 2; the pending A gets this page's ts and tq
                    // added and ends with 5 tasks, and no second A header is added.
                    pendingItem.ts+=todoItem.ts;
                    pendingItem.tq+=todoItem.tq;
                    pendingItem.taskList.addAll(todoItem.taskList);
                } else {
                    // A new group goes to pendingItems, for the boundary check on the next page,
                    // and to the visible rows.
                    helper.addPending(todoItem);
                    helper.addItem(todoItem);
                }

                List<CraftTodoItemData> taskList=todoItem.taskList;
                for (int taskIndex = 0; taskIndex < taskList.size(); ++taskIndex) {
                    CraftTodoItemData itemData=taskList.get(taskIndex);
                    helper.addItem(itemData);
                }

                helper.addAll(taskList);

            }
            // The page number advances only after a non-empty page.
            helper.nextPage();

            if (helper.isAllLoaded()) {
                owner.activity.adapter.loadMoreEnd();
                owner.activity.adapter.notifyDataSetChanged();
                // Auto-open needs exactly one entry in loadedItems, and that entry must be a task
                // rather than a group.
                if(helper.loadedItems.size()!=1) {
                    return;
                }
                if (!(owner.activity.pager.loadedItems.get(0) instanceof CraftTodoItemData)) {
                    return;
                }

                CraftTodoItemData item=(CraftTodoItemData)owner.activity.pager.loadedItems.get(0);
                UserEntity userEntity = UserSession.getCurrentUser();
                if (userEntity == null) return;

                // Only one task in the list: open its submit page directly
                if (userEntity.isCraftCodePiece()) {
                    Intent intent = new Intent(owner.activity, ScanToSumbitPageInPublicSubmit.class);
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), item.tNo);
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                    owner.activity.showActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(owner.activity, SumbitTodoPageForPublicSubmit.class);
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), item);
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    // Recording the task lets the refresh event after submitting remove just this
                    // row.
                    owner.activity.selectedItem = item;
                    owner.activity.showActivityForResult(intent, 1);
                }

            } else {
                // Not yet finished: the current load completes and load-more stays enabled while
                // pages remain.
                owner.activity.adapter.loadMoreComplete();
                owner.activity.adapter.setEnableLoadMore(!helper.isAllLoaded());
                owner.activity.adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onFailed() {
        // A failed request turns load-more off; only the not-finished branch of onResult turns it
        // back on.
        owner.activity.adapter.loadMoreEnd();
        owner.activity.adapter.setEnableLoadMore(false);
    }


}
