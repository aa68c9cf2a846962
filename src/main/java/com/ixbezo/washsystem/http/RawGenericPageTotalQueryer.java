/*
 * Loads a server list page by page, accumulating rows and tracking the total count, max id and
 * version that come with each response. The class is marked deprecated. A subclass fills request
 * parameters in setRequestMap, may redirect the endpoint through getUrl, and is notified through
 * onSuccess or onError. The response callback writes the fields directly, appends non-empty pages
 * while the held rows are below the total, and advances pageIndex. getList may return a subset
 * selected by a Split instance.
 */
package com.ixbezo.washsystem.http;

import android.content.Context;
import android.text.TextUtils;

import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.util.DataUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public abstract class RawGenericPageTotalQueryer<T> {
    public final Type type;
    public final Context context;
    public int pageSize = 0;
    public boolean isPagize = true;
    public boolean isShowDialog = false;
    public int pageIndex = 1;
    public int maxId = 0;
    public int count = 0;
    public int version = 0;
    public ArrayList<T> list = new ArrayList<>();
    public final String method;
    public final DialogControllerable loading;
    public String url;

    public Split<T> split;
    /**
     * Rebuilt in place from list on each getList call while split is enabled. It is final, so a
     * held reference stays current.
     */
    public final ArrayList<T> splitedlist = new ArrayList<>();

    /**
     * The context comes from the dialog controller, so listing.loading() must not return null.
     */
    public RawGenericPageTotalQueryer(Listable listing) {
        this.type = listing.type();
        this.loading = listing.loading();
        this.context = listing.loading().context();
        this.pageSize = listing.pageSize();
        this.method = listing.method();

    }

    public int getCount() {
        return count;
    }

    /**
     * With an enabled split, the whole list is refiltered on every call. Otherwise the live list
     * is returned.
     */
    public ArrayList<T> getList() {
        if (split != null && split.isSliterEnabled()) {
            split();
            return splitedlist;
        }
        return list;
    }

    public int getMaxId() {
        return maxId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ArrayList<T> getRawList() {
        return list;
    }

    public int getVersion() {
        return version;
    }

    /**
     * A zero total never counts as over, so pages that arrive with Total 0 keep being appended.
     * Example: count 30 with 29 rows gives false, and with 30 rows gives true.
     */
    public boolean isDataOver() {
        return count != 0 && list.size() >= count;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public abstract void onError(String msg, RawGenericPageTotalQueryer listing);

    public abstract void onSuccess(RawGenericPageTotalQueryer listing, boolean isDataOver);

    /**
     * Sends one request. The callback below updates this object's fields before calling onSuccess
     * or onError on it.
     */
    public void loadData(boolean isSHowDialog) {
        RequestInfo requestInfo = RequestInfo.instance();
        if (!TextUtils.isEmpty(getUrl())) {
            requestInfo.url(getUrl());
        }
        requestInfo.method(method);
        Map<String, String> map = requestInfo.getBodyMap();
        final HashMap<String, Object> m = new HashMap<>();
        // The subclass fills m, and every value must be non-null because toString is called on
        // each.
        setRequestMap(this, m);
        for (String key : m.keySet()) {
            map.put(key, m.get(key).toString());
        }
        // The paging keys are written after the subclass values, so they replace any subclass keys
        // with the same names.
        if (isPagize) {
            map.put("iPageIndex", pageIndex + "");
            map.put("pageSize", pageSize + "");
        }
        SuperObjectCallback call = new SuperObjectCallback<BaseSimpleListResult<T>>(type) {
            @Override
            public void onError(Exception e) {
                RawGenericPageTotalQueryer.this.onError(e.getMessage(), RawGenericPageTotalQueryer.this);
            }

            @Override
            public void onResponse(BaseSimpleListResult<T> bean) {
                if (bean.result.isSuccess()) {
                    BaseSimpleListData<T> data = bean.data;
                    version = data.version;
                    maxId = data.maxId;
                    // The total is stored before the row check, so count reflects the latest
                    // response even when the page is empty.
                    count = data.Total;
                    if (!DataUtil.isArrayEmpty(data.list)) {
                        // A page that arrives after the held rows have reached the total is
                        // dropped, and no callback runs.
                        if (!RawGenericPageTotalQueryer.this.isDataOver()) {
                            list.addAll(data.list);
                            // pageIndex advances only after rows are added, so an empty or failed
                            // response leaves the same page to be requested again.
                            pageIndex++;
                            RawGenericPageTotalQueryer.this.onSuccess(RawGenericPageTotalQueryer.this, RawGenericPageTotalQueryer.this.isDataOver());
                        }
                    } else {
                        // An empty page is reported as the end of data, and the list and pageIndex
                        // stay unchanged.
                        RawGenericPageTotalQueryer.this.onSuccess(RawGenericPageTotalQueryer.this, true);
                    }
                } else {
                    // A result the server reports as failed reaches onError with a null message.
                    RawGenericPageTotalQueryer.this.onError(null, RawGenericPageTotalQueryer.this);
                }
            }
        };
        // loading is shown only when the argument asks for it.
        requestInfo.build().execute(call, isSHowDialog ? loading : null, true);
    }

    public abstract void setRequestMap(RawGenericPageTotalQueryer queryer, Map<String, Object> map);

    public String getUrl() {
        return null;
    }

    /**
     * pageSize, isPagize and split keep their values.
     */
    public void reset() {
        pageIndex = 1;
        maxId = 0;
        count = 0;
        version = 0;
        list.clear();
        splitedlist.clear();
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Deprecated
    public RawGenericPageTotalQueryer setList(ArrayList<T> list) {
        this.list = list;
        return this;
    }

    public RawGenericPageTotalQueryer setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public RawGenericPageTotalQueryer setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public void setPagize(boolean pagize) {
        isPagize = pagize;
    }

    public RawGenericPageTotalQueryer setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
        return this;
    }

    public RawGenericPageTotalQueryer<T> setSplit(Split<T> split) {
        this.split = split;
        return this;
    }

    /**
     * Keeps, in original order, the elements for which isAddToSplit is true. split must be
     * non-null.
     */
    public ArrayList<T> split() {
        splitedlist.clear();
        for (int i = 0; i < list.size(); i++) {
            T e = list.get(i);
            if (split.isAddToSplit(e)) {
                splitedlist.add(e);
            }
        }
        return splitedlist;
    }

    public ArrayList<T> filter(ArrayList<T> list) {
        return list;
    }
}
