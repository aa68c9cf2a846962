/*
 * Runs network requests described by an HttpRequest in three ways: a blocking static call, an
 * asynchronous call, and an asynchronous call that shows and hides a loading view. requestAsync
 * turns the params and an optional CacheConfig into a NetRequest and wraps the caller's callback
 * in a PreviewCallback. It then either enqueues the request directly or first tries a cached
 * string from UserSession. requestWithLoading posts a RouteScanTask to show the view, then calls
 * requestAsync with a LoadingCallback that hides it. LoadingCallback shares isOwnerDestroyed to
 * suppress delivery to dead pages.
 */
package app.task;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.goodinput.listeners.MultiCallbackDelegate;
import app.init.ConfigInitializer;
import app.init.HostLifecycleTarget;
import app.net.NetUtils;
import app.net.RouterLogger;
import app.request.HttpRequest;
import app.imageupload.ColorResolver;
import app.util3.LogHelper;
import app.util3.PreviewCallback;
import app.util3.UserSession;

import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.AutoLoginWhenOutDate;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import net.DeliverStringTask;
import net.NetCache;
import net.NetGlobalHost;
import net.NetKit;
import net.NetRequest;
import net.AdapterRefreshCallback;

import org.greenrobot.eventbus.EventBus;

import X3.BaseCallback;
import app.net.NetworkConfig;
import callback.ResponseCallback;

import provider.ContextProvider;

/**
 * 已弃用的请求辅助类：同步请求、带加载框的异步请求以及可选的缓存读取。
 */
@Deprecated
public final class RequestHelper<T> {

    public static final int DEFAULT_MODE = 0;
    public final HttpRequest params;
    /**
     * Null unless set or passed to the two-argument constructor; while it is null, requests bypass
     * the cache entirely.
     */
    public CacheConfig cacheConfig;

    /**
     * 构造：传入请求参数
     */
    public RequestHelper(HttpRequest params) {
        this.params = params;
    }

    /**
     * 判断 Owner 是否已销毁：仅当注册了 Lifecycle 且状态为 DESTROYED 时返回 true。
     */
    public static boolean isOwnerDestroyed(RequestHelper helper, HttpRequest params) {
        // Any Throwable while reading the lifecycle is swallowed and treated as not destroyed, so
        // delivery still proceeds; a null params or a cleared owner reference also gives false.
        try {
            if (params != null) {
                LifecycleOwner owner = params.lifecycleOwner != null ? params.lifecycleOwner.get() : null;
                if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return true;
                }
            }
        } catch (Throwable ignore) {
            // 出错时不拦截
        }
        return false;
    }
    /**
     * 带加载框的异步请求：显示加载框 -> 发起请求 -> 回调中自动隐藏加载框。
     */
    @Deprecated
    public final void requestWithLoading(final ResponseCallback callback, ContextProvider loadingView, NetworkConfig networkConfig) {
        // The request id becomes the text given to showLoading and the tag LoadingCallback later
        // passes to dismissLoading.
        final String requestKey = this.params.requestId;
        
        // 仅在传入加载视图时创建弱引用
        final WeakReference<ContextProvider> viewRef = (loadingView != null)
            ? new WeakReference<>(loadingView) : null;
        
        // 在主线程显示加载框
        if (loadingView != null) {
            // Posted before the request starts, so on the main Handler it runs ahead of the
            // dismissal that LoadingCallback posts when the request ends.
            NetUtils.getMainHandler().post(new RouteScanTask(this, viewRef, requestKey));
        }
        
        // 包装回调：结束时隐藏加载框
        LoadingCallback wrappedCallback = new LoadingCallback(this, viewRef, requestKey, callback);
        
        this.requestAsync(wrappedCallback, networkConfig);
    }
    /**
     * 异步执行请求，配置了缓存键时先尝试读取缓存
     */
    @Deprecated
    public final void requestAsync(final BaseCallback baseCallback, NetworkConfig networkConfig) {
        HttpRequest req = params;
        String requestKey = req.requestKey;
        String URL = "";

        // Falls back to the current server when the request URL is empty; if that is empty too,
        // the method returns and the callback is never invoked.
        if (TextUtils.isEmpty(URL = TextUtils.isEmpty(req.url) ? Constans.getCurrentServer() : req.url)) {
            return;
        }

        AppUpdater.getContext();
        // Runs on every call, before any NetKit use below.
        ConfigInitializer.init();


        // Retry is enabled only when the headers contain this decoded key; null headers mean no
        // retry.
        final boolean retryOnFailure = req.headers != null && req.headers.containsKey(CipherUtil.decodeXorUtf8(new byte[]{}));

        // 应用缓存（若配置且指定 key）
        final String cacheKey = (this.cacheConfig != null) ? this.cacheConfig.key : null;
        // With no CacheConfig, both the key and the flag default to off.
        final boolean useCache = (this.cacheConfig != null) && this.cacheConfig.useCache;

        // 通过全局引擎执行请求，带超时与缓存开关
        HostLifecycleTarget global = new HostLifecycleTarget(this.params);
        NetRequest.Builder builder = new NetRequest.Builder(global, requestKey);
        builder.addParams(req.params);
        builder.retryOnFailure = retryOnFailure;
        builder.url = this.params.url;

        if(networkConfig==null) {
            // 未传入网络配置时默认 20 秒超时
            builder.cacheStrategy = new AdapterRefreshCallback(20_000, 20_000, 20_000, false);
        }
        else
        {
            // Each long timeout is narrowed to int, so a value above Integer.MAX_VALUE wraps.
            builder.cacheStrategy = new AdapterRefreshCallback((int) networkConfig.getConnectTimeout(),(int) networkConfig.getReadTimeout(),(int) networkConfig.getWriteTimeout(),networkConfig.isRetryEnabled());
        }
        builder.tag = cacheKey;
        // When useCache is false, forceRefresh is true and the read branch below is skipped, yet a
        // non-empty key still routes the network call through the cache engine.
        builder.forceRefresh = !useCache;
        NetRequest netRequest = new NetRequest(builder);

        PreviewCallback callback = new PreviewCallback(this, baseCallback);

        NetCache cache = null;
        // The cache is fetched only for a non-empty key; a null key or a null cache sends the
        // request straight to NetKit's kit.
        if (cacheKey != null && !TextUtils.isEmpty(cacheKey)) {
            cache = NetKit.getCache();
        }
        if (cache == null) {
            NetKit.getKit().enqueue(netRequest, callback);
            return;
        }

        String cacheKey2 = netRequest.tag;
        boolean skipRead = netRequest.forceRefresh || cacheKey2 == null || cacheKey2.length() <= 0;
        boolean hit = false;
        String cached = null;
        if (!skipRead) {
            cached = TextUtils.isEmpty(cacheKey2) ? "" : UserSession.getString2(cacheKey2);

            // 命中缓存：直接回调，按需继续请求刷新
            if (cached == null || cached.length() <= 0) {
                if (cached != null) {
                    NetKit.logger.logLine("NetCache", "miss(空值): " + cacheKey2 + "");
                    cache.store.removeKey(cacheKey2);
                }
            } else {
                NetKit.logger.logLine("NetCache", new StringBuilder("hit: ").append(cacheKey2).append(" (").append(cached.length()).append(" chars)").toString());
                // On the main thread the cached string is delivered synchronously and any
                // exception from the callback is swallowed; on other threads it is posted to the
                // cache's main handler.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    try {
                        callback.onResponse(cached);
                    } catch (Throwable t) {
                    }
                } else {
                    cache.mainHandler.post(new DeliverStringTask(callback, cached));
                }
                hit = true;
            }
        }

        // On a miss the network is always queried. After a hit it is queried again only when the
        // cache is enabled; for example, a hit with enabled false delivers only the cached string.
        if (!hit || cache.enabled) {
            if (cacheKey2 != null && cacheKey2.length() > 0 && !hit) {
                NetKit.logger.logLine("NetCache", "miss: " + cacheKey2);
            }
            cache.engine.enqueue(netRequest, new MultiCallbackDelegate(cache, cacheKey2, callback));
        }
    }

    /**
     * 同步执行请求并返回字符串结果；失败返回空字符串。
     */
    @Deprecated
    public static String requestSync(String url, HashMap params, boolean changeKey, String server) {
        AppUpdater.getContext();

        ConfigInitializer.init();

        // A null or empty server falls back to the current server.
        String serverUrl = TextUtils.isEmpty(server) ? Constans.getCurrentServer() : server;

        try {
            // The url argument fills the builder slot that requestAsync gives to the request key,
            // and the resolved server becomes builder.url; timeouts are fixed at 8000, 10000 and
            // 8000, with retry on.
            NetRequest.Builder syncBuilder = new NetRequest.Builder(NetGlobalHost.getInstance(), url);
            syncBuilder.addParams(params);
            syncBuilder.retryOnFailure = true;
            syncBuilder.url = serverUrl;
            syncBuilder.cacheStrategy = new AdapterRefreshCallback(8000, 10000, 8000, true);
            NetRequest netRequest = new NetRequest(syncBuilder);
            String result = NetKit.getKit().execute(netRequest);
            // changeKey only controls whether the response is logged under the url.
            if (changeKey) {
                LogHelper.logLongMessage("" + CipherUtil.decodeXorUtf8(new byte[]{}) + url, result);
            }
            // An expired state in the parsed response posts AutoLoginWhenOutDate on the default
            // EventBus, and the result is still returned.
            if (RouterLogger.parseResponseState(result).expired) {
                EventBus.getDefault().post(new AutoLoginWhenOutDate(""));
            }
            return result;
        } catch (Exception e) {
            // Any exception is logged with the url and the exception text, and the method returns
            // an empty string instead of throwing.
            StringBuilder builder = ColorResolver.newBuilder("");
            LogHelper.logLongMessage(builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(url).toString(), CipherUtil.decodeXorUtf8(new byte[]{})+e);
        }
        return "";
    }

    /**
     * 兼容构造：带缓存配置
     */
    public RequestHelper(HttpRequest params, CacheConfig cacheConfig) {
        this.params = params;
        this.cacheConfig = cacheConfig;
    }
}
