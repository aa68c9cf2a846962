/*
 * Shows a summary-and-list response on HomeSubContainerPage. fillParams adds nothing to the
 * request. On success, the hint view shows the span that FlowSum builds for the page's pageType,
 * and autoLoadList is called on each NewHomeOver. A new HomeSubOverAdapter, built with second
 * argument 0, then replaces the page's adapter.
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

public final class FlowSumCraftCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final HomeSubContainerPage page;

    public FlowSumCraftCallback(HomeSubContainerPage page) {
        this.page = page;
    }

    @Override
    public void fillParams(HashMap params) {
    }

    @Override
    public void onResult(Object answerObj) {
        BaseObjectDataResult answer = (BaseObjectDataResult) answerObj;
        if (!answer.result.isSuccess()) {
            // A failure with an empty message returns silently, and the hint and list keep their
            // previous content.
            if (!TextUtils.isEmpty(answer.result.message)) {
                page.showMessage(answer.result.message);
            }
            return;
        }

        // On success, data, its list and its sum must be non-null, since all three are used
        // without checks.
        FlowSumList data = (FlowSumList) answer.data;
        ArrayList<NewHomeOver> list = (ArrayList<NewHomeOver>) data.list;
        FlowSum flowSum = (FlowSum) data.sum;

        page.hintView.setVisibility(View.VISIBLE);
        page.hintView.setText(flowSum.spanById(page.pageType));
        ArrayList list2 = new ArrayList();
        for (NewHomeOver zTrack : list) {
            zTrack.autoLoadList();
            list2.add(zTrack);
        }
        // An empty list still installs a new adapter, which clears the rows from an earlier load.
        page.adapter = new HomeSubOverAdapter(list2, 0);
        page.recyclerView.setAdapter(page.adapter);
    }
}
