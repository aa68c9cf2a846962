/*
 * Holds one outgoing request's URL, headers, form parameters, response type and result callback,
 * and sends it through RequestHelper. A factory or constructor builds headers and common
 * parameters up front, signed or plain. Callers then add parameters with the put methods, may set
 * a callback, lifecycle owner and request key, and finally call execute. execute wraps the request
 * in a ResponseCallback of kind 0, which hands the parsed result or error straight back to the
 * stored callback.
 */
package app.request;

import callback.ResultCallback;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import provider.ContextProvider;
import app.task.RequestHelper;
import app.task.RequestParams;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ixbezo.washsystem.config.Constans;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@Deprecated
public final class HttpRequest implements Serializable {
    private static final long serialVersionUID = 3897394249104286212L;

    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
        new HashSet<>().add(CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    public Type responseType;
    /**
     * Read by ResponseCallback kind 0 on both success and failure; when it is null the outcome is
     * dropped.
     */
    public ResultCallback callback;
    /**
     * Transient, so a deserialized request has no owner and execute then passes no
     * ContextProvider; the weak reference does not keep the owner alive while a request is
     * pending.
     */
    public transient WeakReference<LifecycleOwner> lifecycleOwner;
    public String tag;
    public Map<String, String> params;
    public final HashMap headers;
    public final String url;

    public String requestId;
    public String requestKey;

    /**
     * Without a URL the url field stays null and the signed key is built from the current server's
     * base URL instead of a request URL.
     */
    public HttpRequest(boolean isSigned) {
        this.url = null;
        this.headers = RequestParams.buildSecureParams(null, isSigned);
        params = RequestParams.buildCommonParams(isSigned);
        Constans.buildSignedKey(Constans.buildUrl(Constans.getCurrentServer()));
    }

    public HttpRequest(String url, boolean isSigned) {
        this.url = url;
        this.headers = RequestParams.buildSecureParams(url, isSigned);
        params = RequestParams.buildCommonParams(isSigned);
        Constans.buildSignedKey(url);
    }

    @Deprecated
    public static HttpRequest newSecure() {
        return new HttpRequest(true);
    }

    @Deprecated
    public static HttpRequest newSecureFor(String url) {
        return new HttpRequest(url, true);
    }

    @Deprecated
    public static HttpRequest newPlain() {
        return new HttpRequest(false);
    }

    @Deprecated
    public static HttpRequest newPlainFor(String url) {
        return new HttpRequest(url, false);
    }

    @Deprecated
    public final void bindLifecycle(LifecycleOwner lifecycleOwner) {
        // A null owner leaves any earlier binding in place rather than clearing it.
        if (lifecycleOwner != null)
            this.lifecycleOwner = new WeakReference<>(lifecycleOwner);
    }

    @Deprecated
    public final void execute() {
        Reference<LifecycleOwner> ownerRef = this.lifecycleOwner;
        // The owner may have been collected since binding, in which case get returns null and no
        // provider is passed.
        LifecycleOwner owner = ownerRef != null ? ownerRef.get() : null;
        // Only owners that also implement ContextProvider are passed on; any other owner yields
        // null.
        ContextProvider provider = owner instanceof ContextProvider ? (ContextProvider) owner : null;
        new RequestHelper<>(this).requestWithLoading(new ResponseCallback(this, responseType, 0), provider, null);
    }

    @Deprecated
    public final void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
        // The hex time is appended after requestKey and a decoded constant; for example a hex time
        // of 18d4c3b2a10 (11 digits) contributes 8d4c3b2a10. substring needs at least 10 hex
        // digits or it throws.
        long milli = System.currentTimeMillis();
        // the last 10 hex digits of the current time make the id unique per call
        this.requestId = ColorResolver.newBuilder(requestKey).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(Long.toHexString(milli).substring(Long.toHexString(milli).length() - 10)).toString();
    }

    @Deprecated
    public final void putParam(Object value, String key) {
        // params is created lazily here, even when the key is then rejected.
        if (params == null) {
            this.params = new HashMap<>();
        }

        // Null and empty keys are both ignored, since TextUtils.isEmpty treats them alike.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (value instanceof String) {
            if (value != null) {
                params.put(key, (String) value);
            } else
                params.put(key, "");
        } else if (value == null) {
            // A null value is stored as an empty string, non-String values through toString, and a
            // repeated key overwrites the earlier value.
            params.put(key, "");
        } else
            params.put(key, value.toString());
    }

    @Deprecated
    public final void putParamIf(String key, boolean condition, Object value) {
        // When condition is false nothing happens, not even creating params; otherwise values are
        // stored as in putParam.
        if (condition) {
            if (params == null) {
                this.params = new HashMap<>();
            }

            if (TextUtils.isEmpty(key)) {
                return;
            }

            if (value instanceof String) {
                if (value != null) {
                    params.put(key, (String) value);
                } else
                    params.put(key, "");
            } else if (value == null) {
                params.put(key, "");
            } else
                params.put(key, value.toString());
        }
    }

    @Deprecated
    public final void putParamRaw(Object value, String key) {
        if (params == null) {
            this.params = new HashMap<>();
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (value instanceof String) {
            if (value != null) {
                params.put(key, (String) value);
            } else
                params.put(key, "");
        } else if (value == null) {
            params.put(key, "");
        } else
            params.put(key, value.toString());
    }
}
