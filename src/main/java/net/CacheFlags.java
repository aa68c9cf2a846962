/*
 * Holds two immutable flags that say whether a request may read from the cache and write to it.
 */
package net;

public final class CacheFlags {
    public final boolean readFromCache;
    public final boolean writeToCache;

    public CacheFlags(boolean read, boolean write) {
        this.readFromCache = read;
        this.writeToCache = write;
    }
}
