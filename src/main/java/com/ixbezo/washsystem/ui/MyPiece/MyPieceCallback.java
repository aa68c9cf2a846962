/*
 * Fetches one page of piece detail rows and appends them to a ListHelper. The request is filtered
 * by the fragment's date range, selected user, client field and work-number field. The first page
 * is detected by an empty loadedItems, not by isFirst. That page also fills the sum header, sets
 * total and adds the group list to toggledItems. Every non-empty page adds its rows to both items
 * and loadedItems and then increments page.
 */
package com.ixbezo.washsystem.ui.MyPiece;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.MyPiece.MyPieceGroupModel;
import com.ixbezo.washsystem.entity.RepairQuery.MyPieceModel;
import com.ixbezo.washsystem.entity.RepairQuery.MyPieceSumInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListDataWithGroupData;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.loadmore.ListHelper;
import app.loadmore.ListLoadCallback;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/** Tabs 0 and 2: the piece detail rows, with the sum header and the group list (toggledItems) on the first page. */
public final class MyPieceCallback implements ListLoadCallback {
    public final MyPieceFragment fragment;

    public MyPieceCallback(MyPieceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoad(boolean isFirst, ListHelper helper) {
        fragment.requestTypedObjectNoCache(isFirst, new TypeToken<BaseObjectDataResult<BaseSimpleListDataWithGroupData<MyPieceModel, MyPieceGroupModel, MyPieceSumInfo>>>() {
        }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectErrorCallback<BaseSimpleListDataWithGroupData<MyPieceModel, MyPieceGroupModel, MyPieceSumInfo>>() {
            @Override
            public void fillParams(HashMap params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.startDateText.getText().toString().trim());
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.endDateText.getText().toString().trim());
                // A null selectedUserId is sent as an empty string, so the parameter is always
                // present.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.selectedUserId == null ? "" : fragment.selectedUserId);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.clientEdit.getText().toString().trim());
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.workNoEdit.getText().toString().trim());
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
            public void onSuccess(BaseSimpleListDataWithGroupData<MyPieceModel, MyPieceGroupModel, MyPieceSumInfo> data) {
                // A null payload ends paging: load-more is marked ended and then disabled.
                if (data == null) {
                    helper.adapter.loadMoreEnd();
                    helper.adapter.setEnableLoadMore(false);
                    return;
                }
                // The header uses only the first sumInfo entry. It also needs both a header view
                // and an adapter that implements HeaderIndependent; otherwise it stays as it was,
                // while total and the group list are still filled.
                if (helper.loadedItems.size() == 0) {
                    if (!StringUtils.isListEmpty(data.sumInfo) && helper.headerView != null && helper.adapter instanceof HeaderIndependent) {
                        ((HeaderIndependent) helper.adapter).setHeaderPart(data.sumInfo.get(0), helper.headerView);
                        helper.headerView.setVisibility(View.VISIBLE);
                    }
                    helper.total = data.Total;
                    if (data.groupList != null) helper.toggledItems.addAll(data.groupList);
                }
                ArrayList<MyPieceModel> list = data.list;
                // An empty row list marks load-more as ended without advancing page.
                if (StringUtils.isListEmpty(list)) {
                    helper.adapter.loadMoreEnd();
                    return;
                }
                for (MyPieceModel one : list) {
                    // Each row is prepared with preToggleData before it joins items. loadedItems
                    // gets the same rows, which makes later pages skip the first-page branch.
                    one.preToggleData();
                    helper.items.add(one);
                }
                helper.loadedItems.addAll(list);
                helper.page++;
                // The refresh goes through the fragment's RecyclerView adapter. Load-more then
                // stays on only while isAllLoaded is false.
                fragment.recyclerView.getAdapter().notifyDataSetChanged();
                helper.adapter.loadMoreComplete();
                helper.adapter.setEnableLoadMore(!helper.isAllLoaded());
            }
        });
    }
}
