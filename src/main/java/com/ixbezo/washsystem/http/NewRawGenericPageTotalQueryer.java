/*
 * Loads a server list page by page, accumulating rows and tracking the total, max id and version
 * that come with each response. A subclass fills request parameters in setRequestMap, may replace
 * the endpoint through getUrl, and receives results through onSuccess or onError. loadData builds
 * a RequestInfo request and adds paging keys when paging is on. On success the callback updates
 * count, maxId and version, then appends rows and advances pageIndex through the static helpers.
 * getList can return a subset chosen by a Split, and reset returns to the first page with no rows
 * before a reload.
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

public abstract class NewRawGenericPageTotalQueryer<T> {
    public final Type type;
    public final Context context;
    public int pageSize = 0;
    /**
     * Rewritten after every non-empty response to whether the reported total was zero. While it is
     * true in paged mode, isDataOver reports done only when count is zero.
     */
    public boolean firstLoad = true;
    public boolean isPagize = true;
    public boolean isShowDialog = false;
    /**
     * One-based page number sent as iPageIndex. It advances only after a page's rows have been
     * appended.
     */
    public int pageIndex = 1;
    public int maxId = 0;
    public int count = 0;
    public int version = 0;
    public ArrayList<T> list = new ArrayList<>();

    /**
     * Rebuilt in place from list on each getList call while a splitter is enabled. It is final, so
     * a held reference stays current.
     */
    public final ArrayList<T> splitedList = new ArrayList<>();

    public final String method;
    public DialogControllerable loading;

    public Split<T> splitter;

    /**
     * Leaves loading null, so loadData passes a null dialog controller whatever its argument.
     */
    @Deprecated
    public NewRawGenericPageTotalQueryer(Type type, Context context, int pageSize, String ignored, String method) {
        this.type = type;
        this.context = context;
        this.pageSize = pageSize;
        this.method = method;
    }

    /**
     * The context comes from the dialog controller, so listing.loading() must not return null.
     */
    public NewRawGenericPageTotalQueryer(Listable listing) {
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
     * With an enabled splitter, the whole list is refiltered on every call and the shared
     * splitedList is returned. Otherwise the live list itself is returned.
     */
    public ArrayList<T> getList() {
        if (splitter != null && splitter.isSliterEnabled()) {
            split();
            return splitedList;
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
     * Paged example with firstLoad false: count 45 with 40 rows gives false, and with 45 rows
     * gives true. Before any response, firstLoad is true and count is 0, so this already returns
     * true.
     */
    public boolean isDataOver() {
        if (isPagize) {
            // firstLoad is set when the latest response reported a zero total
            if (firstLoad) return count == 0;
            return count != 0 && list.size() >= count;
        } else {
            return count != 0 && list.size() >= count;
        }
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public abstract void onError(String msg, NewRawGenericPageTotalQueryer listing);

    public abstract void onSuccess(NewRawGenericPageTotalQueryer listing, boolean isDataOver);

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
                NewRawGenericPageTotalQueryer.this.onError(e.getMessage(), NewRawGenericPageTotalQueryer.this);
            }

            @Override
            public void onResponse(BaseSimpleListResult<T> bean) {
                if (bean.result.isSuccess()) {
                    BaseSimpleListData<T> data = bean.data;
                    setVersion(NewRawGenericPageTotalQueryer.this, data.version);
                    setMaxId(NewRawGenericPageTotalQueryer.this, data.maxId);
                    // The total is stored before the row check, so count reflects the latest
                    // response even when the page is empty.
                    writeCount(NewRawGenericPageTotalQueryer.this, data.Total);
                    if (!DataUtil.isArrayEmpty(data.list)) {
                        // In paged mode a zero total makes isDataOver true. Rows that arrive with
                        // Total 0 are then dropped and neither callback runs.
                        setFirstLoad(NewRawGenericPageTotalQueryer.this, readCount(NewRawGenericPageTotalQueryer.this) == 0);
                        // If the rows already held reach the total, the page is dropped and no
                        // callback runs.
                        if (!NewRawGenericPageTotalQueryer.this.isDataOver()) {
                            readRawList(NewRawGenericPageTotalQueryer.this).addAll(data.list);
                            // Example with pageSize 20 and Total 45: pages 1 and 2 leave 40 rows
                            // and pageIndex 3, and page 3 adds 5 rows, so onSuccess gets true.
                            nextPageIndex(NewRawGenericPageTotalQueryer.this);
                            NewRawGenericPageTotalQueryer.this.onSuccess(NewRawGenericPageTotalQueryer.this, NewRawGenericPageTotalQueryer.this.isDataOver());
                        }
                    } else {
                        // An empty page is reported as the end of data without touching the list
                        // or pageIndex.
                        NewRawGenericPageTotalQueryer.this.onSuccess(NewRawGenericPageTotalQueryer.this, true);
                    }
                } else {
                    // A result the server reports as failed reaches onError with a null message.
                    NewRawGenericPageTotalQueryer.this.onError(null, NewRawGenericPageTotalQueryer.this);
                }
            }
        };
        requestInfo.build().execute(call, isSHowDialog ? loading : null, true);
    }

    public abstract void setRequestMap(NewRawGenericPageTotalQueryer queryer, Map<String, Object> map);

    public ArrayList<T> filter(ArrayList<T> list) {
        return list;
    }

    /**
     * Null by default, so loadData never sets a URL on the request. Override this to return
     * another endpoint.
     */
    public String getUrl() {
        return null;
    }

    /**
     * firstLoad, isPagize, pageSize and the splitter keep their values.
     */
    public void reset() {
        pageIndex = 1;
        maxId = 0;
        count = 0;
        version = 0;
        list.clear();
        this.splitedList.clear();
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Deprecated
    public NewRawGenericPageTotalQueryer setList(ArrayList<T> list) {
        this.list = list;
        return this;
    }

    public NewRawGenericPageTotalQueryer setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public NewRawGenericPageTotalQueryer setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public void setPagize(boolean pagize) {
        isPagize = pagize;
    }

    public NewRawGenericPageTotalQueryer setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
        return this;
    }

    public NewRawGenericPageTotalQueryer<T> setSplit(Split<T> split) {
        this.splitter = split;
        return this;
    }

    /**
     * Keeps, in original order, the elements for which isAddToSplit is true. A non-null splitter
     * is required.
     */
    public ArrayList<T> split() {
        this.splitedList.clear();
        for (int i = 0; i < this.list.size(); i++) {
            T e = this.list.get(i);
            if (splitter.isAddToSplit(e)) this.splitedList.add(e);
        }
        return this.splitedList;
    }

    /**
     * Static accessors that the anonymous callback uses to read and write this instance's fields.
     * Each setter returns the value it wrote.
     */
    public static int setMaxId(NewRawGenericPageTotalQueryer queryer, int maxId) {
        return queryer.maxId = maxId;
    }

    public static int setVersion(NewRawGenericPageTotalQueryer queryer, int version) {
        return queryer.version = version;
    }

    public static boolean setFirstLoad(NewRawGenericPageTotalQueryer queryer, boolean firstLoad) {
        return queryer.firstLoad = firstLoad;
    }

    public static ArrayList readRawList(NewRawGenericPageTotalQueryer queryer) {
        return queryer.list;
    }

    public static int readCount(NewRawGenericPageTotalQueryer queryer) {
        return queryer.count;
    }

    public static int writeCount(NewRawGenericPageTotalQueryer queryer, int count) {
        return queryer.count = count;
    }

    /**
     * Post-increment: when pageIndex is 2 this returns 2 and leaves the field at 3.
     */
    public static int nextPageIndex(NewRawGenericPageTotalQueryer queryer) {
        return queryer.pageIndex++;
    }
}
