/*
 * Immutable pair of a cache key and a flag saying whether cached results may be read.
 */
package app.task;

/**
 * 缓存配置：缓存键与是否使用缓存
 */
@Deprecated
public final class CacheConfig {
    public final String key;
    public final boolean useCache;

    public CacheConfig(String key, boolean useCache) {
        this.key = key;
        this.useCache = useCache;
    }
}
