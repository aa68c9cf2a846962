/*
 * Runs HTTP requests through the app task helper, choosing a dialog host for lifecycle binding and
 * building a cache config from the url. It also keeps a record of cached keys as a string set in
 * the UserSession preferences under preferenceKey, mirrored by the in-memory cachedKeys set.
 * Removing or clearing blanks each key's stored value, commits a rewritten record and then updates
 * the in-memory set. When NetKit supplies a cache, single-key removal is handed to that cache's
 * store instead of editing the preferences here.
 */
package com.ixbezo.washsystem.network;

import app.request.DefaultDialogHost;
import app.request.DialogHost;
import app.request.HttpRequest;
import app.task.CacheConfig;
import app.util3.UserSession;

import callback.ResponseCallback;

import provider.ContextProvider;

import android.content.SharedPreferences;
import android.text.TextUtils;

import net.NetCache;
import net.NetKit;

import java.util.HashSet;
import java.util.Set;

public final class RequestHelper {
    /**
     * Name of the preference entry that holds the string set of recorded cache keys; every read
     * and rewrite of that record in this class uses it.
     */
    public static final String preferenceKey = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
    /**
     * In-memory key set kept beside the stored record; the remove and clear methods drop keys from
     * it only after committing the preference change.
     */
    public static final HashSet<String> cachedKeys = new HashSet<>();

    /**
     * Reads and edits the recorded key set in the preferences that UserSession provides.
     */
    public static final class CachedKeyStore {
        // 读：返回已记录缓存 key 的副本
        public static HashSet getCachedKeys() {
            String key = RequestHelper.preferenceKey;
            SharedPreferences preferences = UserSession.getPrefs();
            HashSet<String> cacheKeys = new HashSet<>();
            // A new empty set is the default when nothing is stored under the record's name.
            Set<String> keys = preferences.getStringSet(key, cacheKeys);
            // Returning a copy lets callers add or remove entries without altering the set
            // instance that the preferences handed back.
            return new HashSet<>(keys);
        }

        // 写：移除 key-value
        public final void removeKey(String key) {
            // Null or empty keys return at once, so no value or record is written.
            if (TextUtils.isEmpty(key)) return;

            // The cached value is blanked by storing an empty string under the key, so the entry
            // remains but holds nothing.
            UserSession.putString2(key, "");
            // Works on a copy of the record, drops the key, then commits a fresh set so the stored
            // record no longer lists it.
            Set<String> cacheKeys = RequestHelper.CachedKeyStore.getCachedKeys();
            cacheKeys.remove(key);
            // 更新缓存 key 记录
            UserSession.edit2().putStringSet(RequestHelper.preferenceKey, new HashSet<>(cacheKeys)).commit();
            // Keeps the in-memory set in step with the committed record.
            RequestHelper.cachedKeys.remove(key);
        }
    }

    /**
     * Picks a dialog host, binds the request to its lifecycle owner and hands the request and a
     * cache config to the app task helper, which runs it with the provider's loading display and
     * reports through callback.
     */
    public static <T> void execute(
            String url,
            HttpRequest request,
            final ResponseCallback<T> callback,
            ContextProvider provider, boolean singleRequest) {
        DialogHost host;
        // A null provider also fails instanceof, so it takes the shared default host too.
        if (provider != null && provider instanceof DialogHost) {
            host = ((DialogHost) provider);
        } else {
            host = DefaultDialogHost.getInstance();
        }
        // singleRequest is inverted into the config's second argument: true gives false and false
        // gives true. The url reaches only this config, not the request.
        CacheConfig config = new CacheConfig(url, !singleRequest);
        // Binding is done before the helper is built and started.
        request.bindLifecycle(host.getHostLifecycleOwner());

        app.task.RequestHelper helper = new app.task.RequestHelper<>(request, config);
        // The same provider goes to the helper for the loading display; when it is null, null is
        // passed on.
        helper.requestWithLoading(callback, provider, null);
    }

    /**
     * Removes one key from the cache record, either through the NetKit cache store or by editing
     * the preferences directly when no cache exists.
     */
    public static void removeCachedKey(final String key) {
        NetCache cache = NetKit.getCache();
        if (cache != null) {
            // With a cache instance only null keys are filtered, so an empty key still reaches the
            // store, and this method never touches the preferences on that path.
            if (key != null) {
                cache.store.removeKey(key);
            }
            return;
        }

        // 无缓存实例时直接操作本地记录
        if (TextUtils.isEmpty(key)) return;

        UserSession.putString2(key, "");
        // Same steps as CachedKeyStore.removeKey: read the record, copy it, drop the key and
        // commit a new set in one commit.
        Set<String> cacheKeys = UserSession.getPrefs()
                .getStringSet(preferenceKey, new HashSet<String>());
        HashSet<String> set = new HashSet<>(cacheKeys);
        set.remove(key);
        UserSession.edit2().putStringSet(preferenceKey, new HashSet<>(set)).commit();
        // Updated last so the in-memory set changes only after the commit.
        cachedKeys.remove(key);
    }

    /**
     * Blanks every recorded key's value, commits an empty record and clears the in-memory set;
     * both branches do this, differing only in how the key list is read.
     */
    public static void clearCachedKeys() {
        NetCache cache = NetKit.getCache();
        if (cache != null) {
            // 遍历所有 key，直接清空内容
            Set<String> keys = CachedKeyStore.getCachedKeys();
            for (String key : keys) {
                // Each value is blanked with an empty string, not removed.
                UserSession.putString2(key, "");
            }
            // One commit replaces the whole record with an empty set after every value is blanked.
            UserSession.edit2().putStringSet(preferenceKey, new HashSet<String>()).commit();
            cachedKeys.clear();
            return;
        }

        SharedPreferences preferences = UserSession.getPrefs();
        Set<String> cacheKeys = preferences.getStringSet(preferenceKey, new HashSet<String>());
        // Iterates a copy instead of the instance returned by the preferences.
        HashSet<String> set = new HashSet<>(cacheKeys);
        for (String key : set) {
            UserSession.putString2(key, "");
        }
        UserSession.edit2().putStringSet(preferenceKey, new HashSet<String>()).commit();
        // Cleared after the commit, matching the cache branch.
        cachedKeys.clear();
    }
}
