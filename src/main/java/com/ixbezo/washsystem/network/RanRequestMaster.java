/*
 * Caches raw response strings per key, so a request runs once and later calls with the same key
 * replay the stored text. A key counts as cached only while it is in the static in-memory set,
 * which is filled when the response callback fires. The text itself is stored through SPUtil under
 * the key, and the key set is saved under keyArrayInMemString. onDestroy_Ran blanks the text of
 * every saved key and empties the set, and clearCacheWithKey does the same for one key.
 */
package com.ixbezo.washsystem.network;

import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.newnetwork.WebCacheCallBack;
import com.ixbezo.washsystem.newnetwork.WebCacheOption;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.SPUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 数据在没有特殊要求的时候 在一个activity中不应该重复申请
 * */
public class RanRequestMaster {
    public static String keyArrayInMemString = "keyArrayInMem";

    public static HashSet<String> keyArrayInMem = new HashSet<>();

    public static <T> void cacheRequest(String key, RequestInfo info, SuperObjectCallback<T> callback, DialogControllerable dlg) {
        cacheRequest(key, info, callback, dlg, true);
    }

    //恢复让请求不受限制
    public static void clearCacheWithKey(String key) {
        SPUtil.putString(key, "");
        keyArrayInMem.remove(key);
    }

    //在onDestroy中执行
    public static void onDestroy_Ran() {
        Set<String> removeKeyArrayInMem = SPUtil.getStringSet(keyArrayInMemString, new HashSet<String>());
        for(String key : removeKeyArrayInMem) {
            SPUtil.putString(key, "");
        }
        if(keyArrayInMem.size() != 0) {
            keyArrayInMem.clear();
        }
    }

    /*
    * 缓存一个请求 下次若存在请读取缓存 若不存在再次缓存 并且允许关闭读取缓存(这样下一次缓存会覆盖之前内容)
    * */
    public static <T> void cacheRequest(String key, RequestInfo info, SuperObjectCallback<T> callback, DialogControllerable dlg, boolean shouldReadCache) {
        WebCacheCallBack op = new WebCacheCallBack() {
            @Override
            public void onRawStringResponse(String raw) {
                keyArrayInMem.add(key);

                SPUtil.putString(key, raw);

                SPUtil.putStringSet(keyArrayInMemString, keyArrayInMem);
            }
        };
        WebCacheOption option = WebCacheOption.defaultOption(key);

        // Both conditions are needed. A key stored through SPUtil but missing from the in-memory
        // set, for example after the process restarts, still triggers a network call. Passing
        // shouldReadCache false forces a fresh request, whose response overwrites the stored text.
        boolean shouldReadCacheInThisTime = keyArrayInMem.contains(key) && shouldReadCache;

        if(shouldReadCacheInThisTime) {
            String cacheData = SPUtil.getString(key);
            if(callback != null) {
                callback.analysis(cacheData, info.method);
            }
            Logger.w("cacheRequest", key + ": " + cacheData);
            return;
        } else {
            info.build(option).execute(callback, dlg, false, null, op);
        }
    }
}
