/*
 * Loads a server list page by page without any reported total. Each non-empty page is appended,
 * and an empty page is treated as the end of data. A subclass supplies parameters in setRequestMap
 * and gets results through onSuccess or onError. The paging keys iPageIndex and pageSize are
 * always sent. All state is private and is reached only through getters, setters and reset.
 */
package com.ixbezo.washsystem.http;

import android.content.Context;

import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.util.DataUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class RawGenericDirectPageQueryer<T> {
    private final Type type;
    private final Context context;
    private int pageSize = 0;
    private boolean isShowDialog = false;
    private int pageIndex = 1;
    private ArrayList<T> list = new ArrayList<>();
    private final String method;
    private DialogControllerable loading;

    /**
     * Leaves loading null, so loadData passes a null dialog controller whatever its argument.
     */
    @Deprecated
    public RawGenericDirectPageQueryer(Type type, Context context, int pageSize, String ignored, String method) {
        this.type = type;
        this.context = context;
        this.pageSize = pageSize;
        this.method = method;
    }

    /**
     * The context comes from the dialog controller, so listing.loading() must not return null.
     */
    public RawGenericDirectPageQueryer(Listable listing) {
        this.type = listing.type();
        this.loading = listing.loading();
        this.context = listing.loading().context();
        this.pageSize = listing.pageSize();
        this.method = listing.method();

    }


    public ArrayList<T> getList() {
        return list;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public abstract void onError(String msg, RawGenericDirectPageQueryer listing);

    public abstract void onSuccess(RawGenericDirectPageQueryer listing, boolean isDataOver);

    public void loadData(boolean isSHowDialog) {
        RequestInfo requestInfo = RequestInfo.instance();
        requestInfo.method(method);
        Map<String, String> map = requestInfo.getBodys();
        final HashMap<String, Object> m = new HashMap<>();
        // The subclass fills m, and every value must be non-null because toString is called on
        // each.
        setRequestMap(this, m);
        for (String key : m.keySet()) {
            map.put(key, m.get(key).toString());
        }
        // Written after the subclass values, so these keys replace any subclass keys with the same
        // names.
        map.put("iPageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        SuperObjectCallback call = new SuperObjectCallback<NewBaseSimpleListResult>(type) {

            @Override
            public void onError(Exception e) {
                RawGenericDirectPageQueryer.this.onError(e.getMessage(), RawGenericDirectPageQueryer.this);
            }

            @Override
            public void onResponse(NewBaseSimpleListResult bean) {
                // When the result is not successful, neither onSuccess nor onError is called.
                if (bean.result.isSuccess()) {
                    ArrayList data = bean.data;
                    // A non-empty page is appended and advances pageIndex. An empty page leaves
                    // both unchanged.
                    if (!DataUtil.isArrayEmpty(data)) {
                        list.addAll(data);
                        pageIndex++;
                    }
                    // The end flag is true only for an empty page. With pageSize 20 and 45 rows,
                    // pages 1 to 3 return 20, 20 and 5 rows and each reports false. Page 4 comes
                    // back empty and reports true.
                    RawGenericDirectPageQueryer.this.onSuccess(RawGenericDirectPageQueryer.this, DataUtil.isArrayEmpty(data));
                }

            }
        };
        requestInfo.build().execute(call, isSHowDialog ? loading : null, true);
    }

    public abstract void setRequestMap(RawGenericDirectPageQueryer queryer, Map<String, Object> map);

    /**
     * pageSize and the dialog flag keep their values.
     */
    public void reset() {
        pageIndex = 1;
        list.clear();
    }

    /**
     * Replaces the list reference, so later pages are appended to the new list.
     */
    public RawGenericDirectPageQueryer setList(ArrayList<T> list) {
        this.list = list;
        return this;
    }

    public RawGenericDirectPageQueryer setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public RawGenericDirectPageQueryer setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }


    public RawGenericDirectPageQueryer setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
        return this;
    }
}
