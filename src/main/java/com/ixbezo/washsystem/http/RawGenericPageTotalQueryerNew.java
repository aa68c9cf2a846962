/*
 * Deprecated subclass that extends the raw RawGenericPageTotalQueryer type and replaces loadData.
 * The request still carries the subclass parameters plus the paging keys. On success it updates
 * version, maxId and count, then appends rows while the held rows are below the total and advances
 * pageIndex. Because the parent is used as a raw type, the inherited list holds plain Object
 * elements. The type argument T only shapes the callback's declared result type.
 */
package com.ixbezo.washsystem.http;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public abstract class RawGenericPageTotalQueryerNew<T> extends RawGenericPageTotalQueryer {
    public RawGenericPageTotalQueryerNew(Listable listable) {
        super(listable);
    }

    /**
     * Both callbacks are routed to this instance, so the subclass's onSuccess and onError receive
     * it as the listing.
     */
    @Override
    public void loadData(boolean isSHowDialog) {
        RequestInfo requestInfo = RequestInfo.instance();
        if (!TextUtils.isEmpty(getUrl())) {
            requestInfo.url(getUrl());
        }
        requestInfo.method(method);
        Map<String, String> map = requestInfo.getBodyMap();
        final HashMap<String, Object> m = new HashMap<>();
        // Every value the subclass puts in m must be non-null because toString is called on each.
        setRequestMap(this, m);
        for (String key : m.keySet()) {
            map.put(key, m.get(key).toString());
        }
        // Written after the subclass values, so these keys replace any subclass keys with the same
        // names.
        if (isPagize) {
            map.put("iPageIndex", pageIndex + "");
            map.put("pageSize", pageSize + "");
        }
        SuperObjectCallback call = new SuperObjectCallback<BaseSimpleListResult<T>>(type) {
            @Override
            public void onError(Exception e) {
                RawGenericPageTotalQueryerNew.this.onError(e.getMessage(), RawGenericPageTotalQueryerNew.this);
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
                        // Once the held rows reach a non-zero total, a further page is dropped and
                        // no callback runs.
                        if (!RawGenericPageTotalQueryerNew.this.isDataOver()) {
                            list.addAll(data.list);
                            pageIndex++;
                            RawGenericPageTotalQueryerNew.this.onSuccess(RawGenericPageTotalQueryerNew.this, RawGenericPageTotalQueryerNew.this.isDataOver());
                        }
                    } else {
                        // An empty page is reported as the end of data, and the list and pageIndex
                        // stay unchanged.
                        RawGenericPageTotalQueryerNew.this.onSuccess(RawGenericPageTotalQueryerNew.this, true);
                    }
                } else {
                    // A result the server reports as failed reaches onError with a null message.
                    RawGenericPageTotalQueryerNew.this.onError(null, RawGenericPageTotalQueryerNew.this);
                }
            }
        };
        requestInfo.build().execute(call, isSHowDialog ? loading : null, true);
    }

}
