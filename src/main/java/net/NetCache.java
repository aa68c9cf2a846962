/*
 * Groups a cache store, the HttpClientHelper used for requests, a main-thread Handler and an
 * enabled flag; NetKit.getCache builds one lazily and copies NetKit's enabled value into it at
 * that moment.
 */
package net;

import android.os.Handler;
import android.os.Looper;

import app.net.RouterLogger;
import com.ixbezo.washsystem.network.RequestHelper.CachedKeyStore;

public final class NetCache {

    public static final RouterLogger routerLogger = new RouterLogger();
    public final CachedKeyStore store;

    public final HttpClientHelper engine;
    /**
     * Bound to the main Looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so a change made on one thread is seen by the others without locking.
     */
    public volatile boolean enabled = true;
    public volatile NetCache.CacheSlot slot = new NetCache.CacheSlot();

    public static final class CacheSlot {
    }

    public NetCache(CachedKeyStore store, HttpClientHelper requestExecutor) {
        // Only store is null-checked; requestExecutor is stored as given, as engine.
        if (store == null) throw new IllegalArgumentException("NetCache 需要 NetCacheStore 与 NetEngine");
        this.store = store;
        this.engine = requestExecutor;
    }
}
