package com.ixbezo.washsystem.ui.RawList;

import app.util2.StringUtils;

import app.loadmore.HeaderedListHelper;

import app.crypto.CipherUtil;

import app.error.ViewHelper;

import headers.HeaderInflater;

import paging.ListCallback;

import com.ixbezo.washsystem.entity.base.NewBaseSimpleListData;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class RawListPage$6 implements ListCallback {
    public final RawListPage page;

    public RawListPage$6(RawListPage rawListPage) {
        this.page = rawListPage;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void loadPage(boolean firstPage, HeaderedListHelper helper) {
        RawListPage activity = this.page;
        final IdTagEntityCommon idTagEntityCommon = (IdTagEntityCommon) activity.supplierSpinner.getSelectedItem();
        activity.loadObjectDataWithNoToast(firstPage, new RawListPage$6$2().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback<NewBaseSimpleListData<ChemicalItem>>() {

            @Override
            public final void onException(Exception ex) {
                RawListPage$6.this.page.showMessage(ex);
                RawListPage$6.this.page.listAdapter.loadMoreFail();
            }

            @Override
            public final void onSuccess(NewBaseSimpleListData<ChemicalItem> chemicalListData) {
                NewBaseSimpleListData chemicalListData2 = chemicalListData;
                if (chemicalListData2 == null) {
                    return;
                }
                helper.reset();
                if (helper.items.size() == 0) {
                    helper.total = chemicalListData2.Total;
                }
                ArrayList<ChemicalItem> list = chemicalListData2.list;
                if (!StringUtils.isListEmpty(list)) {
                    for (ChemicalItem chemicalItem : list) {
                        helper.addItem(chemicalItem);
                    }
                    helper.addAll(list);
                    helper.nextPage();

                    RawListPage$6.this.page.listAdapter.notifyDataSetChanged();
                    RawListPage$6.this.page.listAdapter.loadMoreComplete();
                    RawListPage$6.this.page.listAdapter.setEnableLoadMore(!helper.isAllLoaded()); // 全部加载完成后关闭上拉加载
                } else {
                    RawListPage$6.this.page.listAdapter.loadMoreEnd();
                }
            }

            @Override
            public final void onFailed() {
                RawListPage$6.this.page.listAdapter.loadMoreEnd();
                RawListPage$6.this.page.listAdapter.setEnableLoadMore(false);
            }

            @Override
            public final void fillParams(HashMap<String, Object> params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), idTagEntityCommon == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : idTagEntityCommon.Id);
                HeaderInflater.putText(RawListPage$6.this.page.startDateText, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                HeaderInflater.putText(RawListPage$6.this.page.endTimeText, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                ViewHelper.putTrimmedText(RawListPage$6.this.page.searchEdit, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), RawListPage$6.this.page.selectedSupplier == null ? "" : RawListPage$6.this.page.selectedSupplier.SupplierGuid);
            }
        });
    }
}
