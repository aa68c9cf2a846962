/*
 * Loads one page of the by-date report into a HeaderedListHelper. The fragment's selectedIndex
 * picks one of two request methods, and the only parameter sent is the helper's current page. Each
 * returned group is added as a row, followed by its detail rows. Detail rows that implement
 * Clickable are registered with the fragment's selectionModel as they go in. A failure shows the
 * error and marks load-more as failed. A success advances the page and refreshes the adapter.
 */
package com.ixbezo.washsystem.ui.MyPiece;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.EmpSubmitByCraft;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.empsubmit.EmpSubmitByDate;
import com.ixbezo.washsystem.entity.empsubmit.EmpSubmitReportByDateLizeData;
import com.ixbezo.washsystem.ui.craftover.clickcomponent.Clickable;

import app.base.BaseDataFragment;
import app.callback.ListCallback;
import app.crypto.CipherUtil;
import app.loadmore.HeaderedListHelper;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/** Tabs 1 and 3: the by-date lists (tab 1 the pieces, tab 3 the rework pieces), a page at a time. */
public final class DetailListCallback implements ListCallback {
    public final MyPieceFragment fragment;

    public DetailListCallback(MyPieceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoad(boolean isFirst, HeaderedListHelper helper) {
        // Index 1 takes the first decoded method name; any other index, 3 included, takes the
        // second.
        String method = fragment.selectedIndex == 1 ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{});
        fragment.requestTypedObjectNoCache(true, new TypeToken<BaseObjectDataResult<ArrayList<EmpSubmitReportByDateLizeData<EmpSubmitByDate>>>>() {
        }.getType(), method, new BaseDataFragment.ObjectErrorCallback<ArrayList<EmpSubmitReportByDateLizeData<EmpSubmitByDate>>>() {
            @Override
            public void fillParams(HashMap params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
            }

            @Override
            public void onError(Exception e) {
                fragment.showMessage(e);
                helper.adapter.loadMoreFail();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(ArrayList<EmpSubmitReportByDateLizeData<EmpSubmitByDate>> data) {
                if (!StringUtils.isListEmpty(data)) {
                    // The column header from EmpSubmitByCraft.descModel() is shown only when the
                    // page returned at least one group.
                    helper.showHeader(EmpSubmitByCraft.descModel());
                    for (EmpSubmitReportByDateLizeData<EmpSubmitByDate> one : data) {
                        helper.addItem(one);
                        ArrayList<EmpSubmitByDate> rows = one.dt;
                        if (!StringUtils.isListEmpty(rows)) {
                            for (EmpSubmitByDate row : rows) {
                                helper.addItem(row);
                                if ((Object) row instanceof Clickable) fragment.selectionModel.addClickable((Clickable) (Object) row);
                            }
                            helper.addAll(rows);
                        }
                    }
                }
                // The page advances even when the reply is empty. The not-full-page check runs
                // last, after notifyDataSetChanged and loadMoreComplete, so it measures the
                // refreshed list.
                helper.nextPage();
                helper.adapter.notifyDataSetChanged();
                helper.adapter.loadMoreComplete();
                helper.adapter.disableLoadMoreIfNotFullPage(helper.recyclerView);
            }
        });
    }
}
