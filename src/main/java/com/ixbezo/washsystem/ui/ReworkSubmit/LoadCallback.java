/*
 * Handles one page load of the piece list. It sends the page number as a request parameter,
 * appends the returned pieces to the shared HeaderedListHelper and drives the fragment adapter's
 * load-more state. It reaches the fragment through the PieceListCallback that created it, so both
 * work on the same fragment and loader.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import com.ixbezo.washsystem.entity.reworksubmit.ReworkData;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitPiece;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.loadmore.HeaderedListHelper;
import app.util2.StringUtils;

public final class LoadCallback implements BaseDataFragment.ObjectErrorCallback {

    public final ReworkSubmitSearchByPieceFragment.PieceListCallback outer;
    public final HeaderedListHelper helper;

    public LoadCallback(ReworkSubmitSearchByPieceFragment.PieceListCallback outer, HeaderedListHelper helper) {
        this.outer = outer;
        this.helper = helper;
    }

    @Override
    public final void onError(Exception e) {
        ReworkSubmitSearchByPieceFragment fragment = outer.fragment;
        fragment.showMessage(e);
        fragment.adapter.loadMoreFail();
    }

    @Override
    public final void fillParams(HashMap params) {
        // Sends the helper's current page, which nextPage in onSuccess moves forward after each
        // non-empty result.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
    }

    @Override
    public final void onSuccess(Object result) {
        ReworkData data = (ReworkData) result;
        // A null result leaves the list and the adapter state untouched.
        if(data==null) return;
        // Total is taken only while the helper holds no items, so later pages keep the first
        // page's total.
        if (helper.items.size() == 0) {
            helper.total = data.Total;
        }
        ArrayList<ReworkSubmitPiece> datas = data.Process;
        if (!StringUtils.isListEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                ReworkSubmitPiece current = datas.get(i);
                helper.addItem(current);
            }
            helper.addAll(datas);
            helper.nextPage();
            ReworkSubmitSearchByPieceFragment fragment = outer.fragment;
            fragment.adapter.notifyDataSetChanged();
            fragment.adapter.loadMoreComplete();
            // Load-more stays enabled until the helper reports that every item is loaded.
            fragment.adapter.setEnableLoadMore(helper.isAllLoaded()?false:true);
        } else {
            //结束加载
            outer.fragment.adapter.loadMoreEnd();
        }
    }

    @Override
    public final void onComplete() {
        outer.fragment.adapter.loadMoreEnd();
        outer.fragment.adapter.setEnableLoadMore(false);
    }

}
