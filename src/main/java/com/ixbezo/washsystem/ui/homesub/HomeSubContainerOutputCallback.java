/*
 * Handles the reply to a HomeSubContainerPage request for the output list. fillParams puts
 * page.summaryJson into the request under a key produced by CipherUtil.decodeXorUtf8. onResult
 * shows the FlowSum summary in hintView, runs autoLoadList on each NewHomeOver row, then builds a
 * HomeSubOutputAdapter. It stores that adapter in page.adapter and on the RecyclerView.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSum;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSumList;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.newhome.NewHomeOver;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

// 请求回调：显示汇总并设置产出列表 Adapter
public final class HomeSubContainerOutputCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final HomeSubContainerPage page;

    public HomeSubContainerOutputCallback(HomeSubContainerPage page) {
        this.page = page;
    }

    @Override
    public final void fillParams(HashMap params) {
        // HashMap.put replaces any value already under this key, and it accepts a null summaryJson
        // as the value.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.summaryJson);
    }

    @Override
    public final void onResult(Object objData1) {
        final BaseObjectDataResult<FlowSumList> objData = (BaseObjectDataResult<FlowSumList>) objData1;
        if (objData.result.isSuccess()) {
            FlowSumList flowSumList = objData.data;
            // The unchecked cast defers element type errors to the loop's cast to NewHomeOver.
            ArrayList<NewHomeOver> newOverList = (ArrayList<NewHomeOver>) flowSumList.list;
            FlowSum sum = (FlowSum) flowSumList.sum;
            page.hintView.setVisibility(View.VISIBLE);
            // The summary text is selected by page.pageType, so each container page variant labels
            // its own totals.
            page.hintView.setText(sum.spanById(page.pageType));

            // The rows are copied into a List<Tablizable> for the adapter. Each one gets
            // autoLoadList before being added, and an empty reply produces an empty table.
            ArrayList<Tablizable> tlist = new ArrayList<Tablizable>();
            for (NewHomeOver t : newOverList) {
                t.autoLoadList();
                tlist.add(t);
            }

            HomeSubOutputAdapter adapter = new HomeSubOutputAdapter(tlist);
            // page.adapter and the RecyclerView are given the same instance, so later access
            // through page.adapter reaches the adapter on screen.
            page.adapter = adapter;
            page.recyclerView.setAdapter(adapter);

        } else if (!TextUtils.isEmpty(objData.result.message)) {
            page.showMessage(objData.result.message);
        }
    }

}
