/*
 * Fetches one page of wage detail rows and appends them to a ListHelper. The request is filtered
 * by the fragment's date views, userId, code field and keyword field. The first page, recognised
 * by an empty loadedItems, also sets the sum header, the total and the group list in toggledItems.
 * Every non-empty page adds its rows to items and loadedItems and increments page.
 */
package com.ixbezo.washsystem.ui.MyWage;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.MyPiece.MyWageGroupModel;
import com.ixbezo.washsystem.entity.RepairQuery.MyWageModel;
import com.ixbezo.washsystem.entity.RepairQuery.MyWageSumInfo;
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

/** Tabs 0 and 2: the wage detail rows, with the sum header and the group list (toggledItems) on the first page. */
public final class MyPieceCallBack implements ListLoadCallback {
    public final MyWageListFragment fragment;

    public MyPieceCallBack(MyWageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoad(boolean isFirst, ListHelper helper) {
        fragment.requestTypedObjectNoCache(isFirst, new TypeToken<BaseObjectDataResult<BaseSimpleListDataWithGroupData<MyWageModel, MyWageGroupModel, MyWageSumInfo>>>() {
        }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectErrorCallback<BaseSimpleListDataWithGroupData<MyWageModel, MyWageGroupModel, MyWageSumInfo>>() {
            @Override
            public void fillParams(HashMap params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.startDateView.getText().toString().trim());
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.endDateView.getText().toString().trim());
                // A null userId is replaced by an empty string, so the key is always sent.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.userId == null ? "" : fragment.userId);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.codeEdit.getText().toString().trim());
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.keywordEdit.getText().toString().trim());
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
            public void onSuccess(BaseSimpleListDataWithGroupData<MyWageModel, MyWageGroupModel, MyWageSumInfo> data) {
                // A null payload stops paging for good: load-more is ended and then disabled.
                if (data == null) {
                    helper.adapter.loadMoreEnd();
                    helper.adapter.setEnableLoadMore(false);
                    return;
                }
                // Only the first sumInfo entry feeds the header. It is drawn only when a header
                // view exists and the adapter implements HeaderIndependent; total and toggledItems
                // are set on the first page either way.
                if (helper.loadedItems.size() == 0) {
                    if (!StringUtils.isListEmpty(data.sumInfo) && helper.headerView != null && helper.adapter instanceof HeaderIndependent) {
                        ((HeaderIndependent) helper.adapter).setHeaderPart(data.sumInfo.get(0), helper.headerView);
                        helper.headerView.setVisibility(View.VISIBLE);
                    }
                    helper.total = data.Total;
                    if (data.groupList != null) helper.toggledItems.addAll(data.groupList);
                }
                ArrayList<MyWageModel> list = data.list;
                // No rows means load-more ends here and page is left unchanged.
                if (StringUtils.isListEmpty(list)) {
                    helper.adapter.loadMoreEnd();
                    return;
                }
                // preToggleData is applied to each row before it enters items. Adding the same
                // rows to loadedItems keeps later pages out of the first-page branch.
                for (MyWageModel one : list) {
                    one.preToggleData();
                    helper.items.add(one);
                }
                helper.loadedItems.addAll(list);
                helper.page++;
                // The fragment's RecyclerView adapter is refreshed. Load-more is then enabled only
                // while isAllLoaded returns false.
                fragment.recyclerView.getAdapter().notifyDataSetChanged();
                helper.adapter.loadMoreComplete();
                helper.adapter.setEnableLoadMore(!helper.isAllLoaded());
            }
        });
    }
}
