/*
 * Immutable pair of a cache flag and an on/off switch; LoadingResultCallback reads the switch, and
 * defaultOption turns caching on for the given flag.
 */
package com.ixbezo.washsystem.newnetwork;

public class WebCacheOption
{
    public final String cacheFlag;
    public final boolean cache;

    public WebCacheOption(String cacheFlag, boolean cache) {
        this.cacheFlag = cacheFlag;
        this.cache = cache;
    }

    public String getCacheFlag() {
        return cacheFlag;
    }

    public boolean isCache() {
        return cache;
    }

    public static WebCacheOption defaultOption(String cacheFlag){
        return new WebCacheOption(cacheFlag,true);
    }
}
