/*
 * Loads one page of completed pieces for the search page's first tab. onLoad builds a LoadCallback
 * whose fillParams puts the search box, both date labels, the signed-in user's id, craft code and
 * employee id, the page's guid and clientno, and the helper's page number into the request map. It
 * then hands that callback to the activity's loadObjectDataWithNoToast. A result feeds the
 * returned list into the HeaderedListHelper and drives the load-more state of the activity's
 * pieceAdapter. Failures and exceptions end or fail load-more on that same adapter.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.Complete2Entity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.error.ViewHelper;
import app.loadmore.HeaderedListHelper;
import app.callback.ListCallback;
import app.util3.UserSession;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public final class DetailListCallback implements ListCallback {
    /**
     * The owning page; every load reads its current filter views and fields, so a changed filter
     * applies on the next request.
     */
    public final PieceSearchPage activity;

    public DetailListCallback(PieceSearchPage activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad(boolean showProgress, HeaderedListHelper helper) {
        // A Gson TypeToken keeps the generic arguments at run time, which a plain class literal
        // cannot express.
        Type type = new DetailResultType().getType();
        String method = CipherUtil.decodeXorUtf8(new byte[]{});
        BaseLoadingEnjectActivity.LoadCallback callback = new BaseLoadingEnjectActivity.LoadCallback() {
            @Override
            public void fillParams(HashMap params) {
                // With no signed-in user, the three user fields are sent as empty strings rather
                // than null.
                UserEntity u = UserSession.getCurrentUser();
                ViewHelper.putTrimmedText(activity.etSearch, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                HeaderInflater.putText(activity.tvDateFrom, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                HeaderInflater.putText(activity.tvDateTo, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), u == null ? "" : u.userId);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), activity.guid);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), u == null ? "" : u.craftCode);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), u == null ? "" : u.employeeID);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), activity.clientno);
                // helper.page picks the page to fetch; onResult advances it with nextPage only
                // after a non-empty page.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
            }

            @Override
            public void onFailed() {
                activity.pieceAdapter.loadMoreEnd();
                activity.pieceAdapter.setEnableLoadMore(false);
            }

            @Override
            public void onException(Exception e) {
                activity.showMessage(e);
                activity.pieceAdapter.loadMoreFail();
            }

            @Override
            public void onResult(Object obj) {
                BaseSimpleListData<Complete2Entity> info = (BaseSimpleListData<Complete2Entity>) obj;
                // A null result leaves the helper and the adapter untouched.
                if (info == null) {
                    return;
                }
                // Total is taken only while the helper holds no items, that is from the first page
                // of a fresh query; later pages never overwrite it.
                if (helper.items.size() == 0) {
                    helper.total = info.Total;
                }
                List<Complete2Entity> data = info.list;
                boolean isEmpty = StringUtils.isListEmpty(data);
                // An empty page ends load-more without advancing helper.page.
                if (isEmpty) {
                    activity.pieceAdapter.loadMoreEnd();
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        helper.addItem(data.get(i));
                    }
                    helper.addAll(data);
                    helper.nextPage();
                    // Once the helper reports everything loaded, load-more is closed; otherwise
                    // this load completes and further loads stay possible.
                    if (helper.isAllLoaded()) {
                        activity.pieceAdapter.loadMoreEnd();
                        activity.pieceAdapter.notifyDataSetChanged();
                    } else {
                        activity.pieceAdapter.loadMoreComplete();
                        activity.pieceAdapter.setEnableLoadMore(!helper.isAllLoaded());
                        activity.pieceAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        activity.loadObjectDataWithNoToast(showProgress, type, method, callback);
    }

    @Override
    public void onReset() {

    }
}
