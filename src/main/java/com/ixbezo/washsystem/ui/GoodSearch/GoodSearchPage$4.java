package com.ixbezo.washsystem.ui.GoodSearch;

import app.loadmore.HeaderedListHelper;

import app.listload.MyLoadMoreList;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import app.error.ViewHelper;

import app.form.HeaderInflater;

import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalImgItem;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;
import java.util.List;

public final class GoodSearchPage$4 implements MyLoadMoreList {
        public final GoodSearchPage outer;

        public GoodSearchPage$4(GoodSearchPage owner) {
            outer = owner;
        }

        @Override
        public void onPrepare() {
        }

        @Override
        public void loadData(boolean isRefresh, HeaderedListHelper baseList) {
            outer.loadObjectDataWithNoToast(isRefresh, new GoodSearchPage$4$2().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback<BaseSimpleListData<ChemicalImgItem>>() {

                @Override
                public void setRequestParams(HashMap<String, Object> hashMap) {
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    HeaderInflater.putText(outer.startDateView, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                    HeaderInflater.putText(outer.endDateView, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                    ViewHelper.putTrimmedText(outer.keywordEdit, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), outer.selectedSupplier == null ? "" : outer.selectedSupplier.SupplierGuid);
                }

                @Override
                public void onSuccess(BaseSimpleListData<ChemicalImgItem> data) {
                    if (data == null) return;
                    baseList.reset();
                    // 获取服务器返回的总记录数
                    int totalCount = data.Total;
                    if (baseList.items.size() == 0) {
                        // 设置总记录数
                        baseList.total = totalCount;
                    }
                    List<ChemicalImgItem> projectArticleItems = data.list;
                    if (!StringUtils.isListEmpty(projectArticleItems)) {
                        baseList.addAll(projectArticleItems);
                        for (int i = 0; i < projectArticleItems.size(); i++) {
                            ChemicalImgItem imgItem = projectArticleItems.get(i);
                            baseList.addItem(imgItem);
                        }
                        baseList.nextPage();
                        outer.picAdapter.notifyDataSetChanged();
                        outer.picAdapter.loadMoreComplete();
                        outer.picAdapter.setEnableLoadMore(!baseList.isAllLoaded());
                    } else {
                        outer.picAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void onException(Exception e) {
                    outer.showMessage(e);
                    outer.picAdapter.loadMoreFail();
                }

                @Override
                public void onFailed() {
                    outer.picAdapter.loadMoreEnd();
                    outer.picAdapter.setEnableLoadMore(false);
                }

            });
        }
    }
