/*
 * Static entry point for shared network state. getKit lazily builds one HttpClientHelper from
 * prefetchHttp, engineConfig and logger; getCache lazily builds a NetCache only when a store is
 * set; and cancelAll cancels every call the helper tracks. prefetchHttp and engineConfig must be
 * assigned before the first getKit, or it throws IllegalStateException. Both lazy getters use
 * double-checked locking on the class, and the fields are volatile so that a published instance is
 * seen fully built.
 */
package net;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.net.RouterLogger;
import app.util.AppUtils;
import calls.CallRegistry;
import com.ixbezo.washsystem.network.RequestHelper.CachedKeyStore;

public final class NetKit {

    public static volatile RouterLogger prefetchHttp;
    public static volatile AppUtils engineConfig;
    public static volatile NetLogger logger = NetLogger.EMPTY;
    public static volatile HttpClientHelper kit;

    // ---- 缓存（可选）----
    public static volatile CachedKeyStore store;
    public static volatile NetCache cache;

    // ---- 内部工具 ----
    public static volatile RouterLogger executor = new RouterLogger();
    public static volatile boolean enabled = true;

    /**
     * Returns null when no store is configured, so caching stays optional. The enabled flag is
     * copied only once, when the instance is created.
     */
    public static NetCache getCache() {
        CachedKeyStore store = NetKit.store;
        if (store == null) {
            return null;
        }
        NetCache local = NetKit.cache;
        if (local != null) {
            return local;
        }
        synchronized (NetKit.class) {
            local = NetKit.cache;
            if (local != null) {
                return local;
            }

            // getKit may throw here if the kit is not initialized; the exception propagates and
            // cache stays unset.
            NetCache instance = new NetCache(store, getKit());
            instance.enabled = enabled;
            NetKit.cache = instance;
            return NetKit.cache;

        }
    }

    public static void cancelAll() {
        HttpClientHelper local = getKit();
        CallRegistry calls = local.activeCalls;
        // Iterating and clearing happen under the registry's monitor, so code that changes
        // callsByTag under the same lock cannot interleave with this.
        synchronized (calls) {
            Iterator iterator = ((HashMap) calls.callsByTag).values().iterator();
            while (iterator.hasNext()) {
                for (okhttp3.Call call : (List<okhttp3.Call>) iterator.next()) {
                    // A failing cancel is ignored so the remaining calls still get cancelled.
                    try {
                        call.cancel();
                    } catch (Throwable ignored) {
                    }
                }
            }
            ((HashMap) calls.callsByTag).clear();
        }
    }

    public static HttpClientHelper getKit() {
        HttpClientHelper local = kit;
        if (local != null) {
            return local;
        }
        synchronized (NetKit.class) {
            local = kit;
            if (local != null) {
                return local;
            }
            if (prefetchHttp == null) {
                throw new IllegalStateException("NetKit 未初始化：请在 Application.onCreate() 里调用 NetKit.init(...)");
            }
            RouterLogger http = prefetchHttp;
            if (engineConfig == null) {
                throw new IllegalStateException("NetKit 未初始化：请在 Application.onCreate() 里调用 NetKit.init(...)");
            }
            AppUtils engine = engineConfig;
            // The logger passed in is whatever NetKit.logger holds at this moment.
            HttpClientHelper instance = new HttpClientHelper(http, engine, logger);
            kit = instance;
            return kit;
        }
    }
}
