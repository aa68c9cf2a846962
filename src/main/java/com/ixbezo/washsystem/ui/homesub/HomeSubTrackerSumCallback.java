/*
 * On success it shows the summary span, then builds a TrackerOverStockAdapter over the server rows
 * and attaches it to page.recyclerView. On failure it shows a non-empty server message. The
 * callback passes itself to the adapter, which later reaches page.pageType and page.adapter
 * through it.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSum;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSumList;
import com.ixbezo.washsystem.entity.newhome.TrackerOverStockBean;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 根据服务端返回的 {@link FlowSumList} 填充 {@link TrackerOverStockAdapter} 并设置到
 * {@link HomeSubContainerPage#recyclerView}；失败时提示消息。
 */
public final class HomeSubTrackerSumCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final HomeSubContainerPage page;

    public HomeSubTrackerSumCallback(HomeSubContainerPage page) {
        this.page = page;
    }

    @Override
    public final void fillParams(HashMap map) {
        // 无额外参数
    }

    @Override
    public final void onResult(Object o) {
        BaseObjectDataResult result = (BaseObjectDataResult) o;
        if (result.result.isSuccess()) {
            FlowSumList fList = (FlowSumList) result.data;
            // Rows are handed over without preparation; each TrackerOverStockBean holds its own
            // expand state.
            ArrayList<TrackerOverStockBean> list = (ArrayList<TrackerOverStockBean>) fList.list;
            FlowSum sum = (FlowSum) fList.sum;

            page.hintView.setVisibility(View.VISIBLE);
            page.hintView.setText(sum.spanById(page.pageType));

            // Passing this callback gives the adapter and its click listeners a route to the page.
            TrackerOverStockAdapter adapter = new TrackerOverStockAdapter(this, list);
            // TrackerOverStockClickListener notifies page.adapter, so page.adapter must be this
            // adapter for a row toggle to refresh the visible list.
            page.adapter = adapter;
            page.recyclerView.setAdapter(page.adapter);
        }
        else {
            if (!TextUtils.isEmpty(result.result.message) ) {
                page.showMessage(result.result.message);
            }
        }
    }
}
