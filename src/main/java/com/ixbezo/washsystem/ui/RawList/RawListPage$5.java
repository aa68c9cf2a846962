package com.ixbezo.washsystem.ui.RawList;

import app.util2.StringUtils;

import app.loadmore.HeaderedListHelper;

import app.crypto.CipherUtil;

import app.error.ViewHelper;

import headers.HeaderInflater;

import paging.ListCallback;

import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalImgItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class RawListPage$5 implements ListCallback {
    public final RawListPage page;

    public RawListPage$5(RawListPage rawListPage) {
        this.page = rawListPage;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void loadPage(boolean firstPage, HeaderedListHelper helper) {
        RawListPage activity = this.page;
        final IdTagEntityCommon idTagEntityCommon = (IdTagEntityCommon) activity.supplierSpinner.getSelectedItem();
        activity.loadObjectDataWithNoToast(firstPage, new RawListPage$5$2().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback<BaseSimpleListData<ChemicalImgItem>>() {

            @Override
            public final void onException(Exception ex) {
                RawListPage$5.this.page.showMessage(ex);
                RawListPage$5.this.page.picAdapter.loadMoreFail();
            }

            @Override
            public final void onSuccess(BaseSimpleListData<ChemicalImgItem> chemicalListData) {
                BaseSimpleListData chemicalListData2 = chemicalListData;
                if (chemicalListData2 == null) {
                    return;
                }
                helper.reset();
                if (helper.items.size() == 0) {
                    helper.total = chemicalListData2.Total;
                }
                ArrayList<ChemicalImgItem> list = chemicalListData2.list;
                if (!StringUtils.isListEmpty(list)) {
                    helper.addAll(list);

                    for (int i = 0; i < list.size(); i++) {
                        helper.addItem(list.get(i));
                    }
                    helper.nextPage();
                    RawListPage$5.this.page.picAdapter.notifyDataSetChanged();
                    RawListPage$5.this.page.picAdapter.loadMoreComplete();
                    RawListPage$5.this.page.picAdapter.setEnableLoadMore(!helper.isAllLoaded()); // 全部加载完成后关闭上拉加载
                } else {
                    RawListPage$5.this.page.picAdapter.loadMoreEnd();
                }
            }

            @Override
            public final void onFailed() {
                RawListPage$5.this.page.picAdapter.loadMoreEnd();
                RawListPage$5.this.page.picAdapter.setEnableLoadMore(false);
            }

            @Override
            public final void fillParams(HashMap<String, Object> params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), idTagEntityCommon == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : idTagEntityCommon.Id);
                HeaderInflater.putText(RawListPage$5.this.page.startDateText, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                HeaderInflater.putText(RawListPage$5.this.page.endTimeText, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                ViewHelper.putTrimmedText(RawListPage$5.this.page.searchEdit, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), RawListPage$5.this.page.selectedSupplier == null ? "" : RawListPage$5.this.page.selectedSupplier.SupplierGuid);
            }
        });
    }
}
