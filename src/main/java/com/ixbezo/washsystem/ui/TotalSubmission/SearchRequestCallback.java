/*
 * Builds the request and applies the response for the submission search page. fillParams reads the
 * page's filters into the request map. onResult appends the returned rows to two tab lists on the
 * page, adding head rows on the first page. It then advances the page number, tells the adapter
 * whether more pages remain and shows the active tab's list.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import android.view.View;

import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.Emp;
import com.ixbezo.washsystem.entity.EmpParent;
import com.ixbezo.washsystem.entity.TotalSubmissionGlistHeadEmpModel;
import com.ixbezo.washsystem.entity.TotalSubmissionGroupModel;
import com.ixbezo.washsystem.entity.TotalSubmissionListHeadEmpModel;
import com.ixbezo.washsystem.entity.TotalSubmissionListModel;
import com.ixbezo.washsystem.entity.TotalSubmissionModel;
import com.ixbezo.washsystem.entity.TotalSubmissionTListModel;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchRequestCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final TotalSubmissionSearchPage page;

    public SearchRequestCallback(TotalSubmissionSearchPage page) {
        this.page = page;
    }

    @Override
    public final void fillParams(HashMap params) {
        // date range, selected group, selected employee and page number
        HeaderInflater.putField(page.startDateView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
        HeaderInflater.putField(page.endDateView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
        // Only the first selected group is sent; with none selected an empty string goes instead.
        ArrayList selectedEmpParents = StringUtils.filterSelected(page.empParents);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}),
                StringUtils.isListEmpty(selectedEmpParents) ? "" : ((EmpParent) selectedEmpParents.get(0)).eId);
        ArrayList emps = StringUtils.filterSelected(page.emps);
        // The employee id is sent as text, while the group id is put as it is.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}),
                StringUtils.isListEmpty(emps) ? "" : String.valueOf(((Emp) emps.get(0)).eId));
        // The page number advances only in onResult after a non-empty result, so a request built
        // before that asks for the same page again.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.pageNo);
    }

    @Override
    public final void onResult(Object result) {
        TotalSubmissionModel totalSubmissionModel = (TotalSubmissionModel) result;
        ArrayList<TotalSubmissionListModel> itemsTabTwo = totalSubmissionModel.list;
        ArrayList<TotalSubmissionTListModel> tList = totalSubmissionModel.tlist;
        ArrayList<TotalSubmissionGroupModel> gList = totalSubmissionModel.glist;
        // An empty second-tab list means this is the first page. The first tlist entry is kept as
        // the summary, each tab gets a head row and a summary row, and the total view is hidden.
        if (page.itemsTabTwo.size() == 0) {
            page.lastResult = tList.get(0);
            // Expected row count includes those two extra rows, e.g. 40 records gives 42;
            // LoadMoreListener compares against the same value.
            page.mode = page.lastResult.TotalRecords + 2;
            page.itemsTabTwo.add(new TotalSubmissionListHeadEmpModel());
            page.itemsTabOne.add(new TotalSubmissionGlistHeadEmpModel());
            page.itemsTabTwo.add(page.lastResult.toTotalSubmissionListHeadEmpModel());
            page.itemsTabOne.add(page.lastResult.toTotalSubmissionGlistHeadEmpModel());
            page.totalView.setVisibility(View.GONE);
        }

        // Rows are appended, not replaced, so earlier pages stay in both lists.
        page.itemsTabTwo.addAll(itemsTabTwo);
        page.itemsTabOne.addAll(gList);
        // An empty page ends loading. Otherwise the page number advances, and loading ends once
        // the expected count is reached, e.g. 42 rows when mode is 42.
        if (!StringUtils.isListEmpty(itemsTabTwo)) {
            page.pageNo += 1;
            if (page.itemsTabTwo.size() == page.mode) {
                page.adapter.loadMoreEnd();
            } else {
                page.adapter.loadMoreComplete();
                page.adapter.setEnableLoadMore(true);
            }
            page.adapter.notifyDataSetChanged();
        } else {
            page.adapter.loadMoreEnd();
        }

        // displayItems is rebuilt from whichever tab is selected, where 0 picks the first tab's
        // group list, before the adapter is refreshed and the tab switch is shown.
        page.displayItems.clear();
        page.displayItems.addAll(page.selectedTab == 0 ? page.itemsTabOne : page.itemsTabTwo);
        page.adapter.notifyDataSetChanged();
        page.segmentControl.setVisibility(View.VISIBLE);
    }
}
