/*
 * Handles the reply to a HomeSubContainerPage request for the full list. fillParams adds nothing,
 * so the request carries only what the caller put in the map. onResult shows the FlowSum summary
 * in hintView, chosen by page.pageType. It builds a HomeSubContainerFullAdapter over the
 * NewHomeFull rows and stores it in page.adapter before attaching it.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSum;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSumList;
import com.ixbezo.washsystem.entity.newhome.NewHomeFull;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

// 请求回调：显示汇总并设置列表 Adapter
public final class HomeSubContainerFullCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final HomeSubContainerPage page;

    public HomeSubContainerFullCallback(HomeSubContainerPage page) {
        this.page = page;
    }

    /**
     * This is intentionally empty, which differs from the BRAR callbacks: no page parameters are
     * forwarded.
     */
    @Override
    public final void fillParams(HashMap params) {
    }

    @Override
    public final void onResult(Object objData1) {
        final BaseObjectDataResult<FlowSumList> objData = (BaseObjectDataResult<FlowSumList>) objData1;
        if (objData.result.isSuccess()) {
            FlowSumList flowSumList = objData.data;
            // Because the cast is unchecked, a wrong element type only fails when the adapter
            // casts each row to NewHomeFull.
            ArrayList<NewHomeFull> newFullList = (ArrayList<NewHomeFull>) flowSumList.list;
            FlowSum sum = (FlowSum) flowSumList.sum;
            page.hintView.setVisibility(View.VISIBLE);
            // hintView stays hidden until a reply succeeds.
            page.hintView.setText(sum.spanById(page.pageType));

            HomeSubContainerFullAdapter adapter = new HomeSubContainerFullAdapter(R.layout.item_newhomesub_first, newFullList);
            // The page keeps a reference to whichever adapter is current. Each success replaces
            // both that field and the RecyclerView's adapter.
            page.adapter = adapter;
            page.recyclerView.setAdapter(adapter);

        } else if (!TextUtils.isEmpty(objData.result.message)) {
            page.showMessage(objData.result.message);
        }
    }

}
