/*
 * Handles the reply to a HomeSubBRARPage request for the rework list. fillParams forwards the
 * page's parameter map. onResult shows the FlowSum summary in descView, runs autoLoadList on each
 * NewHomeOver row and binds the rows to the RecyclerView through a new HomeSubReworkAdapter.
 * Failures are shown only when they carry a non-empty message.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSum;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSumList;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.newhome.NewHomeOver;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

// 请求回调：显示汇总并设置返工列表 Adapter
public final class HomeSubBRARReworkCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final HomeSubBRARPage page;

    public HomeSubBRARReworkCallback(HomeSubBRARPage page) {
        this.page = page;
    }

    @Override
    public final void fillParams(HashMap params) {
        // When paramsMap is null the request keeps only what is already in params. Otherwise
        // matching keys are overwritten by the page's values.
        if (page.paramsMap != null)
            params.putAll(page.paramsMap);
    }

    @Override
    public final void onResult(Object objData1) {
        final BaseObjectDataResult<FlowSumList> objData = (BaseObjectDataResult<FlowSumList>) objData1;
        if (objData.result.isSuccess()) {
            FlowSumList flowSumList = objData.data;
            // The unchecked cast defers any element type mismatch to the loop below, where each
            // element is cast to NewHomeOver.
            ArrayList<NewHomeOver> newOverList = (ArrayList<NewHomeOver>) flowSumList.list;
            FlowSum sum = (FlowSum) flowSumList.sum;
            page.descView.setVisibility(View.VISIBLE);
            page.descView.setText(sum.spanById(page.methods));

            // The rows are copied into a List<Tablizable> because HomeSubReworkAdapter takes that
            // type. Each row gets autoLoadList first, so it is prepared before binding. An empty
            // list yields an empty table.
            ArrayList<Tablizable> tlist = new ArrayList<Tablizable>();
            for (NewHomeOver t : newOverList) {
                t.autoLoadList();
                tlist.add(t);
            }

            // A new adapter per success replaces the whole table. HomeSubReworkAdapter only
            // overrides the secondary rows, so primary rows use the base class style.
            HomeSubReworkAdapter adapter = new HomeSubReworkAdapter(tlist);
            page.recyclerView.setAdapter(adapter);

        } else if (!TextUtils.isEmpty(objData.result.message)) {
            page.showMessage(objData.result.message);
        }
    }

}
