/*
 * Same request and result handling as DataCallback, bound to PagingCallbackV1 and
 * ManufactureQueryNewTimeControlV1. fillParams sends the helper's page, the current user's
 * employee id, both dates, the trimmed query text, a fixed entry and the client's Column1.
 * onSuccess appends a non-empty page and advances the helper; onError and onComplete only drive
 * the footer. The fragment's views and adapter must exist before a load starts.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import form.ParamUtils;
import app.error.ViewHelper;
import app.loadmore.HeaderedListHelper;
import app.util2.StringUtils;
import app.util3.UserSession;

public final class DataCallbackV1 implements BaseDataFragment.ObjectErrorCallback {
    public final PagingCallbackV1 pagingCallback;
    /**
     * Shared paging state: page number, loaded rows and total.
     */
    public final HeaderedListHelper helper;

    public DataCallbackV1(PagingCallbackV1 pagingCallback, HeaderedListHelper helper) {
        this.pagingCallback = pagingCallback;
        this.helper = helper;
    }

    /**
     * Failure is shown through the fragment; the page is not advanced, so a retry requests the
     * same page.
     */
    @Override
    public void onError(Exception e) {
        ManufactureQueryNewTimeControlV1 control = pagingCallback.control;
        control.showMessage(e);
        control.adapter.loadMoreFail();
    }

    /**
     * Reads view values at call time, so filter changes apply to the next request.
     */
    @Override
    public void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
        UserEntity currentUser = UserSession.getCurrentUser();
        // A missing session user sends an empty employee id rather than null.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), currentUser == null ? "" : currentUser.employeeGuid);
        ManufactureQueryNewTimeControlV1 control = pagingCallback.control;
        ParamUtils.putText(control.startDateText, params, CipherUtil.decodeXorUtf8(new byte[]{}));
        ParamUtils.putText(control.endDateText, params, CipherUtil.decodeXorUtf8(new byte[]{}));
        ViewHelper.putTrimmedText(control.cxQueryText, params, CipherUtil.decodeXorUtf8(new byte[]{}));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        // No chosen client means an empty value is sent instead of Column1.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), control.client != null ? control.client.Column1 : "");

    }

    /**
     * A null result changes neither the rows nor the footer.
     */
    @Override
    public void onSuccess(Object result) {
        BaseSimpleListData<WorkFlowEntity>
                baseSimpleListData = (BaseSimpleListData<WorkFlowEntity>) result;
        if (baseSimpleListData != null) {
            // Total is stored only while the list is still empty, so it comes from the first page.
            if (helper.items.size() == 0) {
                helper.showHeader(null);
                helper.total = baseSimpleListData.Total;
            }
            ArrayList<WorkFlowEntity> list = baseSimpleListData.list;
            ManufactureQueryNewTimeControlV1 control = pagingCallback.control;
            if (!StringUtils.isListEmpty(list)) {
                helper.addAll(list);
                for (int i = 0; i < list.size(); i++) {
                    WorkFlowEntity basicInfoEntity = list.get(i);
                    helper.addItem(basicInfoEntity);
                }
                // The page moves on only after rows arrive, so the next load-more asks for the
                // following page.
                helper.nextPage();// 当前列表递增一页
                control.adapter.notifyDataSetChanged();
                control.adapter.loadMoreComplete();
                control.adapter.setEnableLoadMore(!helper.isAllLoaded());//列表是否全部加载完
            } else {
                // An empty page keeps helper.page as it is.
                control.adapter.loadMoreEnd();//本次请求没有数据加载
            }
            if (!StringUtils.isListEmpty(control.adapter.getData())) {
                control.adapter.getData().size();
            }
        }
    }

    /**
     * Ends the footer and disables load-more.
     */
    @Override
    public void onComplete() {
        ManufactureQueryNewTimeControlV1 control = pagingCallback.control;
        control.adapter.loadMoreEnd();
        control.adapter.setEnableLoadMore(false);
    }
}
