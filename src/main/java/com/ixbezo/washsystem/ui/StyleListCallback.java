/*
 * Loads one page of style groups, plus their detail rows, for the search page's second tab.
 * fillParams sends the search box, both date labels, the page number and clientno, and unlike the
 * piece tab it sends no user fields and no guid. Each result appends its detail rows to the page's
 * allDetails, where onSelectChanged later matches them to groups by ID. It also feeds the groups
 * into the helper and the load-more state of styleAdapter. Failures and exceptions are reported on
 * styleAdapter in the same way as the piece tab.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListDataKT;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.error.ViewHelper;
import app.loadmore.HeaderedListHelper;
import app.callback.ListCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class StyleListCallback implements ListCallback {
    public final PieceSearchPage activity;

    public StyleListCallback(PieceSearchPage activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad(boolean showProgress, HeaderedListHelper helper) {
        // TypeToken keeps both generic arguments of the list wrapper at run time.
        Type type = new StyleResultType().getType();
        String method = CipherUtil.decodeXorUtf8(new byte[]{});
        BaseLoadingEnjectActivity.LoadCallback callback = new BaseLoadingEnjectActivity.LoadCallback() {
            @Override
            public void fillParams(HashMap params) {
                ViewHelper.putTrimmedText(activity.etSearch, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                HeaderInflater.putText(activity.tvDateFrom, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                HeaderInflater.putText(activity.tvDateTo, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                // helper.page selects the page, and it advances only after a non-empty page.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), activity.clientno);
            }

            @Override
            public void onFailed() {
                activity.styleAdapter.loadMoreEnd();
                activity.styleAdapter.setEnableLoadMore(false);
            }

            @Override
            public void onException(Exception e) {
                activity.showMessage(e);
                activity.styleAdapter.loadMoreFail();
            }

            @Override
            public void onResult(Object obj) {
                BaseSimpleListDataKT<PieceSearchStyleGroupEntity, PieceSearchStyleGroupDetailEntity> info = (BaseSimpleListDataKT<PieceSearchStyleGroupEntity, PieceSearchStyleGroupDetailEntity>) obj;
                // A null result leaves helper, adapter and allDetails unchanged.
                if (info == null) {
                    return;
                }
                // Total comes from the first page of a fresh query only, while the helper is still
                // empty.
                if (helper.items.size() == 0) {
                    helper.total = info.Total;
                }
                List<PieceSearchStyleGroupEntity> data = info.list;
                ArrayList<PieceSearchStyleGroupDetailEntity> list = info.detail;
                // Details are appended before the empty check, so a page with no groups still adds
                // its details; switchMode clears this list on every reload.
                activity.allDetails.addAll(list);
                boolean isEmpty = StringUtils.isListEmpty(data);
                if (isEmpty) {
                    activity.styleAdapter.loadMoreEnd();
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        helper.addItem(data.get(i));
                    }
                    helper.addAll(data);
                    helper.nextPage();
                    // Unlike the piece tab, the adapter is notified once after either branch.
                    if (helper.isAllLoaded()) {
                        activity.styleAdapter.loadMoreEnd();
                    } else {
                        activity.styleAdapter.loadMoreComplete();
                        activity.styleAdapter.setEnableLoadMore(!helper.isAllLoaded());
                    }
                    activity.styleAdapter.notifyDataSetChanged();
                }
            }
        };
        activity.loadObjectDataWithNoToast(showProgress, type, method, callback);
    }

    @Override
    public void onReset() {

    }
}
