/*
 * Describes one web-service call as a mutable builder: namespace, method, URL, header and body
 * maps, result type, callback, context and integer-keyed tags. Constructors take the header and
 * body maps from EnvelopeRequest and set the default namespace and URL. The static factories
 * differ only in the encrypt and reserveParams flags and in an optional factory code. Callers add
 * body fields with param, paramWhen or put, where null becomes "" and non-strings go through
 * toString. They then call build or execRawResult to get or run a SuperWebServiceTask.
 */
package com.ixbezo.washsystem.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.http.callback.ObjectCallback;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.newnetwork.EnvelopeRequest;
import com.ixbezo.washsystem.newnetwork.SuperWebServiceTask;
import com.ixbezo.washsystem.newnetwork.WebCacheOption;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RequestInfo implements  Serializable {
    private static final long serialVersionUID = 3897394249104286212L;
    public static final String seckey = "seckey";
    /**
     * encrypt is true and reserveParams is false.
     */
    public static RequestInfo instance() {
        return new RequestInfo(true, false);
    }
    /**
     * Passes false for encrypt into both EnvelopeRequest maps.
     */
    public static RequestInfo instanceWithoutUid() {
        return new RequestInfo(false,false);
    }
    /**
     * Passes true for reserveParams to EnvelopeRequest.bodyMap, with encrypt true.
     */
    public static RequestInfo instanceWithPreservedParams() {
        return new RequestInfo(true, true);
    }
    public String namespace;
    public String method;
    public String url;
    public Context context;
    public ObjectCallback callback;
    public Type type;
    Map<String, String> headerMap;

    /**
     * specifiedFactoryCode stays null here, and the URL comes from the chain URL rather than from
     * a factory code.
     */
    public RequestInfo(boolean encrypt, boolean reserveParams) {
        this.specifiedFactoryCode = null;
        headerMap = EnvelopeRequest.headerMap(encrypt);
        bodyMap = EnvelopeRequest.bodyMap(reserveParams, encrypt);
        namespace(Constans.NAMESPACE);
        url(Constans.chainFullUrlWIthDomainIxbezoOrOthers());
    }


    /**
     * getBodys returns this same map, so callers such as the pager write request fields straight
     * into it.
     */
    Map<String, String> bodyMap;

    public SuperWebServiceTask build() {
        return new SuperWebServiceTask(this);
    }



    public SuperWebServiceTask buildWithTimeStamp(long timeStamp) {
        return new SuperWebServiceTask(this, timeStamp);
    }

    public RequestInfo callback(ObjectCallback callback) {
        this.callback = callback;
        return this;
    }

    public RequestInfo context(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Parses with the Type set through type(). context must implement DialogControllerable or be
     * null, or the cast throws ClassCastException. With no callback set, both results are dropped.
     */
    public void execRawResult(boolean showDialog) {
        build().execute(new SuperObjectCallback(type) {
            @Override
            public void onResponse(Object response) {
                if (RequestInfo.this.callback != null)
                    RequestInfo.this.callback.onResult(response);
            }

            @Override
            public void onError(Exception e) {
                if (RequestInfo.this.callback != null)
                    RequestInfo.this.callback.onError(e);
            }

        }, (DialogControllerable) context, showDialog);
    }

    public Map<String, String> getBodyMap() {
        return bodyMap;
    }

    /**
     * Same map as getBodyMap.
     */
    public Map<String, String> getBodys() {
        return bodyMap;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public String getMethod() {
        return method;
    }
    public String getNamespace() {
        return namespace;
    }

    public String getShowLoadingTag() {
        return showLoadingTag;
    }

    /**
     * Returns null until setKeyedTag has created the tag array, and for keys never set.
     */
    public Object getTag ( int key) {
        if ( mKeyedTags != null )
            return mKeyedTags.get(key);
        return null;
    }

    public String getUrl() {
        return url;
    }

    private String showLoadingTag;
    /**
     * Every call makes a new showLoadingTag from the method name and the current time, so the tag
     * matches the last method set.
     */
    public RequestInfo method(String method) {
        this.method = method;
        showLoadingTag = genShowLoadingTag(method);
        return this;
    }

    @NonNull
    public static String genShowLoadingTag(String method) {
        long currentTimeMillis = System.currentTimeMillis();
        return method + "_" + Long.toHexString(currentTimeMillis).substring(Long.toHexString(currentTimeMillis).length() - 10);
    }

    public RequestInfo namespace(String namespace) {
        this.namespace = namespace;
        return this;
    }

    /**
     * An empty or null name is ignored. A null value is stored as "" and any other value through
     * toString, so a later call with the same name overwrites the earlier value.
     */
    public RequestInfo param(String name, Object value) {
        if (bodyMap == null) {
            bodyMap = new HashMap<>();
        }
        if (TextUtils.isEmpty(name)) {
            return this;
        }
        if (value instanceof String) {
            if (value != null) {
                bodyMap.put(name, (String) value);
            } else {
                bodyMap.put(name, "");
            }
        } else {
            if (value == null) {
                bodyMap.put(name, "");
            } else {
                bodyMap.put(name, value.toString());
            }
        }
        return this;
    }

    /**
     * Acts like param only when when is true; otherwise nothing changes.
     */
    public RequestInfo paramWhen(String name, Object value, boolean when) {
        if (when) {
            if (bodyMap == null) {
                bodyMap = new HashMap<>();
            }
            if (TextUtils.isEmpty(name)) {
                return this;
            }
            if (value instanceof String) {
                if (value != null) {
                    bodyMap.put(name, (String) value);
                } else {
                    bodyMap.put(name, "");
                }
            } else {
                if (value == null) {
                    bodyMap.put(name, "");
                } else {
                    bodyMap.put(name, value.toString());
                }
            }
        }
        return this;
    }

    /**
     * Copies the raw map's entries as they are, without the null or toString conversion that param
     * applies.
     */
    public RequestInfo paramWithMap(HashMap hashMap) {
        if (bodyMap == null) {
            bodyMap = new HashMap<>();
        }
        bodyMap.putAll(hashMap);
        return this;
    }

    /**
     * Replaces the body map reference, so the fields EnvelopeRequest set up in the constructor are
     * dropped unless the new map carries them.
     */
    public RequestInfo params(Map<String, String> params) {
        return bodys(params);
    }
    /**
     * Created lazily by setKeyedTag.
     */
    private SparseArray<Object> mKeyedTags;

    public RequestInfo bodys(Map<String, String> attach) {
        this.bodyMap = attach;
        return this;
    }

    /**
     * Returns the raw string produced by the task's executeSync.
     */
    public String syncexecRawResult() {
        return build().executeSync(this);
    }

    public RequestInfo tag() {
        return this;
    }

    public RequestInfo type(Type type) {
        this.type = type;
        return this;
    }

    public RequestInfo url(String url) {
        this.url = url;
        return this;
    }

    @Deprecated
    public RequestInfo put(String name, Object value) {
        if (bodyMap == null) {
            bodyMap = new HashMap<>();
        }
        if (TextUtils.isEmpty(name)) {
            return this;
        }
        if (value instanceof String) {
            if (value != null) {
                bodyMap.put(name, (String) value);
            } else {
                bodyMap.put(name, "");
            }
        } else {
            if (value == null) {
                bodyMap.put(name, "");
            } else {
                bodyMap.put(name, value.toString());
            }
        }

        return this;
    }

    public RequestInfo put(HashMap map) {
        if (bodyMap == null) {
            bodyMap = new HashMap<>();
        }
        bodyMap.putAll(map);
        return this;
    }

    /**
     * Creates the SparseArray on first use, with room for two entries.
     */
    public RequestInfo setKeyedTag(int key, Object tag) {
        if (mKeyedTags == null) {
            mKeyedTags = new SparseArray<>(2);
        }
        mKeyedTags.put(key, tag);
        return this;
    }
    public String specifiedFactoryCode;
    /**
     * Headers and URL are both derived from the given factory code, not from the chain URL.
     */
    public RequestInfo(String specifiedFactoryCode, boolean encrypt, boolean reserveParams) {
        this.specifiedFactoryCode = specifiedFactoryCode;
        headerMap = EnvelopeRequest.headerMap(specifiedFactoryCode, encrypt);
        bodyMap = EnvelopeRequest.bodyMap(reserveParams, encrypt);
        namespace(Constans.NAMESPACE);
        url(Constans.getUrlWithSpecifiedFactoryCode(specifiedFactoryCode));
    }
    @Deprecated
    public static RequestInfo instance(String specifiedFactoryCode) {
        return new RequestInfo(specifiedFactoryCode, true, false);
    }
    /**
     * encrypt and reserveParams are both false, with headers and URL taken from the factory code.
     */
    public static RequestInfo instanceWithoutUid(String specifiedFactoryCode) {
        return new RequestInfo(specifiedFactoryCode,false,false);
    }
    /**
     * Passes a WebCacheOption to the task along with this request.
     */
    public SuperWebServiceTask build(WebCacheOption option) {
        return new SuperWebServiceTask(this, option);
    }
}
