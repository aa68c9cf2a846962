/*
 * Pages through a raw-query web-service method one page at a time and collects the returned
 * WorkEmployee records into one shared list. A subclass fills in the request fields through
 * setRequestMap and gets the outcome through onError or onSuccess. loadData builds a RequestInfo,
 * copies the subclass fields as strings, adds the page index and size, and runs the request. The
 * response handler appends the records, moves pageIndex forward and reports whether the list has
 * reached count. count is only changed by setCount and reset, so callers must set the total for
 * the end-of-data flag to become true. reset returns the pager to page one.
 */
package com.ixbezo.washsystem.http;

import android.content.Context;

import com.ixbezo.washsystem.entity.RawQueryEntity;
import com.ixbezo.washsystem.entity.base.RawQueryDetailListData;
import com.ixbezo.washsystem.entity.base.RawQueryListResult;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.util.DataUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class RawQueryGenericPageQueryer {
    final Context context;
    DialogControllerable dialog;
    private final String method;

    private int pageSize = 0;//初始化时必须指定该值
    private boolean showDialog = false;
    private int pageIndex = 1;
    private int maxId = 0;
    private int count = 0;
    private int version = 0;

    final Type type;

    /**
     * Takes the result type, loading dialog, page size and service method from the Listable; the
     * Context comes from the dialog controller, not from the Listable itself.
     */
    public RawQueryGenericPageQueryer(Listable listable) {
        this.type = listable.type();
        this.dialog = listable.loading();
        this.context = listable.loading().context();
        this.pageSize = listable.pageSize();
        this.method = listable.method();
    }

    @Deprecated
    public RawQueryGenericPageQueryer(Type type, Context context, int pageSize, String dropdown2, String method) {
        this.type = type;
        this.context = context;
        this.pageSize = pageSize;
        this.method = method;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<RawQueryEntity> getList() {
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

    public int getVersion() {
        return version;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public abstract void onError(String error, RawQueryGenericPageQueryer pageQueryer);

    public abstract void onSuccess(RawQueryGenericPageQueryer pageQueryer, boolean maybeNotExistsNextPage);

    /**
     * Clears the list in place, so a list handed in through setList is emptied as well.
     */
    public void reset() {
        pageIndex = 1;
        maxId = 0;
        count = 0;
        version = 0;
        list.clear();
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Holds the records from every page loaded since the last reset; each successful page is
     * appended to it.
     */
    ArrayList<RawQueryEntity> list = new ArrayList<>();

    /**
     * Later pages are appended to the list given here, not to a copy.
     */
    public RawQueryGenericPageQueryer setList(ArrayList<RawQueryEntity> list) {
        this.list = list;
        return this;
    }

    public RawQueryGenericPageQueryer setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public RawQueryGenericPageQueryer setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public RawQueryGenericPageQueryer setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public abstract void setRequestMap(RawQueryGenericPageQueryer pageQueryer, Map<String, Object> map);

    /**
     * Fields come from setRequestMap first, then the paging fields are added. A null value in the
     * subclass map throws NullPointerException at toString.
     */
    public void loadData(boolean showLoading) {
        RequestInfo requestInfo = RequestInfo.instance();
        requestInfo.method(method);
        Map<String, String> map = requestInfo.getBodys();
        Map<String, Object> origin = new HashMap<>();
        setRequestMap(this, origin);
        for (String name : origin.keySet()) {
            map.put(name, origin.get(name).toString());
        }

        // Put after the subclass fields, so these override any same-named keys the subclass set.
        map.put("iPageIndex", "" + pageIndex);
        map.put("pageSize", "" + pageSize);


        // The dialog is handed to the request only when showLoading is true.
        requestInfo.build().execute(new SuperObjectCallback<RawQueryListResult>(RawQueryListResult.class) {
            @Override
            public void onError(Exception e) {
                RawQueryGenericPageQueryer.this.onError(e.getMessage(), RawQueryGenericPageQueryer.this);
            }

            @Override
            public void onResponse(RawQueryListResult response) {
                // A failed result calls onError and an empty page calls onSuccess with no next page,
                // both leaving pageIndex as it was.
                if (!response.result.isSuccess()) {
                    RawQueryGenericPageQueryer.this.onError(null, RawQueryGenericPageQueryer.this);
                    return;
                }
                RawQueryDetailListData data = response.data;
                if (DataUtil.isArrayEmpty(data.WorkEmployee)) {
                    RawQueryGenericPageQueryer.this.onSuccess(RawQueryGenericPageQueryer.this, true);
                    return;
                }
                // With count 45 and pageSize 20, page 1 leaves 20 items and pageIndex 2, so the
                // flag is false; page 3 brings the list to 45, and 45 >= 45 makes it true.
                listOf(RawQueryGenericPageQueryer.this).addAll(data.WorkEmployee);
                nextPageIndex(RawQueryGenericPageQueryer.this);
                // While count is 0, the flag is false for any non-empty page.
                RawQueryGenericPageQueryer.this.onSuccess(RawQueryGenericPageQueryer.this, countOf(RawQueryGenericPageQueryer.this) != 0 && listOf(RawQueryGenericPageQueryer.this).size() >= countOf(RawQueryGenericPageQueryer.this));

            }
        }, showLoading ? dialog : null, true);


    }

    private static int countOf(RawQueryGenericPageQueryer rawQueryGenericPageQueryer) {
        return rawQueryGenericPageQueryer.count;
    }

    private static int nextPageIndex(RawQueryGenericPageQueryer rawQueryGenericPageQueryer) {
        // Post-increment returns the old index; loadData ignores the returned value and relies
        // only on the side effect.
        return rawQueryGenericPageQueryer.pageIndex++;
    }

    private static ArrayList listOf(RawQueryGenericPageQueryer rawQueryGenericPageQueryer) {
        return rawQueryGenericPageQueryer.list;
    }


}
