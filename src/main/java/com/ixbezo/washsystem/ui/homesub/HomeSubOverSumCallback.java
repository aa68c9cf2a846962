/*
 * Handles one request result for the page. On success it puts the summary span in page.hintView,
 * runs autoLoadList on each NewHomeOver row and installs a new HomeSubBalanceAdapter on
 * page.recyclerView. On failure it only shows a non-empty message. The page is shared state that
 * the callback changes directly.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSum;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSumList;
import com.ixbezo.washsystem.entity.newhome.NewHomeOver;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 成功时解析 FlowSumList 并以 HomeSubBalanceAdapter 展示到 recyclerView，失败时提示消息。
 */
public final class HomeSubOverSumCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final HomeSubContainerPage page;

    public HomeSubOverSumCallback(HomeSubContainerPage page) {
        this.page = page;
    }

    @Override
    public final void fillParams(HashMap map) {
        // 无额外参数
    }

    @Override
    public final void onResult(Object o) {
        // The cast expects a BaseObjectDataResult; on success its data must be a FlowSumList.
        BaseObjectDataResult result = (BaseObjectDataResult) o;
        if (result.result.isSuccess()) {
            FlowSumList fList = (FlowSumList) result.data;
            ArrayList<NewHomeOver> list = (ArrayList<NewHomeOver>) fList.list;
            FlowSum sum = (FlowSum) fList.sum;

            // The hint is shown after any successful request, even when the list is empty.
            page.hintView.setVisibility(View.VISIBLE);
            page.hintView.setText(sum.spanById(page.pageType));
            ArrayList nList = new ArrayList<>();

            // autoLoadList runs on each row before the adapter receives it, and nList keeps the
            // server's row order.
            for (NewHomeOver o1 : list) {
                o1.autoLoadList();
                nList.add(o1);
            }

            HomeSubBalanceAdapter adapter = new HomeSubBalanceAdapter(nList, 1);
            // Stored on the page before it is attached, so any code that reads page.adapter gets
            // the adapter actually on screen.
            page.adapter = adapter;
            page.recyclerView.setAdapter(page.adapter);
        }
        else {
            // A failure with an empty or null message changes nothing, so the previous hint and
            // adapter stay visible.
            if (!TextUtils.isEmpty(result.result.message) ) {
                page.showMessage(result.result.message);
            }
        }
    }
}
