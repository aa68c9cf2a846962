/*
 * Handles one page request of the plan list: it fills the request parameters and, on the reply,
 * adds craft groups and their tasks to the shared list helper, then updates the adapter's
 * load-more state. A new instance is made for each load, but all instances share the helper, so
 * the header, the pending groups and the page counter carry over between pages. The first reply,
 * while the helper holds no items, also builds the header and installs the adapter's item
 * listener. Tasks whose numbers appear in the activity's selected-number string come back marked
 * as selected and are added to the activity's selection.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import app.loadmore.HeaderedListHelper;
import app.util2.StringUtils;
import app.util3.UserSession;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.CraftTodoListItem;
import com.ixbezo.washsystem.entity.CraftTodoSumInfoData;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ConfirmBinding implements BaseLoadingEnjectActivity.ObjectDataCallback<CraftTodoData> {

    public final MakePlanActivity.PlanListCallback listCallback;
    public final HeaderedListHelper helper;

    public ConfirmBinding(MakePlanActivity.PlanListCallback listCallback, HeaderedListHelper helper) {
        this.listCallback = listCallback;
        this.helper = helper;
    }

    @Override
    public void onException(Exception e) {
        // The error is shown to the user and the adapter's load-more is put into its failed state
        // instead of being ended.
        listCallback.activity.showMessage(e);
        listCallback.activity.confirmAdapter.loadMoreFail();
    }

    @Override
    public void onFailed() {
        // A failed reply ends load-more and turns it off, so the adapter asks for no further
        // pages.
        MakePlanActivity activity = listCallback.activity;
        activity.confirmAdapter.loadMoreEnd();
        activity.confirmAdapter.setEnableLoadMore(false);
        return;
    }

    /**
     * Sends the workshop code, the helper's current page, the signed-in employee's ID and the
     * trimmed search text, so every page uses the filter shown on screen at that moment.
     */
    @Override
    public void fillParams(HashMap httpContent) {
        httpContent.put(CipherUtil.decodeXorUtf8(new byte[]{}), listCallback.activity.workshopCode);
        httpContent.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
        UserEntity user = UserSession.getCurrentUser();
        // With no signed-in user the employee ID is sent as 0.
        int userId = user == null ? 0 : user.employeeID;
        httpContent.put(CipherUtil.decodeXorUtf8(new byte[]{}),userId);
        httpContent.put(CipherUtil.decodeXorUtf8(new byte[]{}),"");
        ViewHelper.putTrimmedText(listCallback.activity.searchEditText, httpContent, CipherUtil.decodeXorUtf8(new byte[]{}));

    }

    @Override
    public void onResult(CraftTodoData data) {

        // A null reply returns before any adapter call, so the load-more state is left as it was.
        if (data == null)
            return;

        //头部信息
        if (helper.items.isEmpty()) {
            CraftTodoSumInfoData sumInfo = data.sumInfo;
            // The header date is the start and end strings joined with nothing between them.
            String dataString = listCallback.activity.startDate + listCallback.activity.endDate;
            sumInfo.setDate(dataString);
            listCallback.activity.confirmAdapter.listener = new ConfirmNextBinder(this);
            helper.showHeader(sumInfo);
            // The total item count comes from the summary of the first page only.
            helper.total = data.sumInfo.tc;
        }

        List<CraftTodoListItem> itemList = data.list;
        // An empty list ends load-more but keeps any header already added.
        if (StringUtils.isListEmpty(itemList)) {
            listCallback.activity.confirmAdapter.loadMoreEnd();
            return;
        }

        for(int i = 0;i< itemList.size();i++) {
            CraftTodoListItem innerItem = itemList.get(i);
            // A page may continue the last group of the previous page; merge it then
            if (i == 0 && !StringUtils.isListEmpty(helper.pendingItems)) {
                CraftTodoListItem lastItem = (CraftTodoListItem) ActionHandler.getFromEnd(1,helper.pendingItems);
                // If page 1 ended with group "A" at ts 3 and page 2 starts with "A" at ts 2, the
                // existing group becomes ts 5 with both task lists, and no second row for "A" is
                // added.
                if (TextUtils.equals(lastItem.cName, innerItem.cName)) {
                    lastItem.ts += innerItem.ts;
                    lastItem.tq += innerItem.tq;
                    lastItem.taskList.addAll(innerItem.taskList);
                }
                else {
                    helper.addPending(innerItem);
                    helper.addItem(innerItem);
                }
            }
            else {
                helper.addPending(innerItem);
                helper.addItem(innerItem);
            }

            List<CraftTodoItemData> innerTodoList = innerItem.taskList;

            for(int j = 0;j<innerTodoList.size();j++) {
                CraftTodoItemData planItem = innerTodoList.get(j);
                // Selection is a substring test against the joined number string that onConfirm
                // builds, so marks are restored after each reload.
                planItem.setSelected(listCallback.activity.selectedTNos.contains(planItem.tNo));
                if (planItem.isSelected()) {
                    ArrayList<CraftTodoItemData> selectedItems = listCallback.activity.selectedItems;
                    // The duplicate check matters because the same task can arrive again when the
                    // list is reloaded.
                    if (!selectedItems.contains(planItem)) {
                        selectedItems.add(planItem);
                    }
                    // The badge is redrawn once for each selected task found, not once per page.
                    listCallback.activity.refreshCountViews();
                }

                helper.addItem(planItem);
            }
            helper.addAll(innerTodoList);

        }


        // The page counter advances only after every row of this reply has been added.
        helper.nextPage();
        if(helper.isAllLoaded()) {
            listCallback.activity.confirmAdapter.loadMoreEnd();
            listCallback.activity.confirmAdapter.notifyDataSetChanged();
            return;
        }
        listCallback.activity.confirmAdapter.loadMoreComplete();
        MakePlanActivity activity = listCallback.activity;
        // This point is reached only when more pages remain, so load-more is switched back on
        // here.
        activity.confirmAdapter.setEnableLoadMore(!helper.isAllLoaded());
        activity.confirmAdapter.notifyDataSetChanged();
    }
}
