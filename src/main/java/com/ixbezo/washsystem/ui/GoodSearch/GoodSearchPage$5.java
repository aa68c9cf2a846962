package com.ixbezo.washsystem.ui.GoodSearch;

import app.loadmore.HeaderedListHelper;

import app.listload.MyLoadMoreList;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import app.error.ViewHelper;

import app.form.HeaderInflater;

import com.ixbezo.washsystem.entity.base.NewBaseSimpleListData;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalItem;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;
import java.util.List;

public final class GoodSearchPage$5 implements MyLoadMoreList {

        public final GoodSearchPage page;

        public GoodSearchPage$5(GoodSearchPage owner) {

            page = owner;
        }

        @Override
        public void onPrepare() {
        }

        @Override
        public void loadData(boolean isRefresh, HeaderedListHelper baseList) {
            page.loadObjectDataWithNoToast(isRefresh, new GoodSearchPage$5$2().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback<NewBaseSimpleListData<ChemicalItem>>() {

                @Override
                public void setRequestParams(HashMap<String, Object> hashMap) {
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    HeaderInflater.putText(page.startDateView, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                    HeaderInflater.putText(page.endDateView, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                    ViewHelper.putTrimmedText(page.keywordEdit, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.selectedSupplier == null ? "" : page.selectedSupplier.SupplierGuid);
                }

                @Override
                public void onSuccess(NewBaseSimpleListData<ChemicalItem> data) {
                    if (data == null) return;
                    baseList.reset();
                    // 获取服务器返回的总记录数
                    int totalCount = data.Total;
                    if (baseList.items.size() == 0) {
                        // 设置总记录数
                        baseList.total = totalCount;
                    }
                    List<ChemicalItem> projectArticleItems = data.list;
                    if (!StringUtils.isListEmpty(projectArticleItems)) {
                        for (ChemicalItem l : projectArticleItems) {
                            baseList.addItem(l);
                        }
                        baseList.addAll(projectArticleItems);
                        baseList.nextPage();
                        page.listAdapter.notifyDataSetChanged();
                        page.listAdapter.loadMoreComplete();
                        page.listAdapter.setEnableLoadMore(!baseList.isAllLoaded());
                    } else {
                        page.listAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void onException(Exception e) {
                    page.showMessage(e);
                    page.listAdapter.loadMoreFail();
                }

                @Override
                public void onFailed() {
                    page.listAdapter.loadMoreEnd();
                    page.listAdapter.setEnableLoadMore(false);
                }

            });
        }
    }
