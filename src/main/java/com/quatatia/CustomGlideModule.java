/*
 * Sets Glide's caches: a 40 MiB LRU memory cache, and a disk cache of the same size that goes in
 * external cache storage when the external storage state equals a decoded value, and otherwise in
 * internal cache storage.
 */
package com.quatatia;

import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import com.bumptech.glide.module.AppGlideModule;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;

import app.crypto.CipherUtil;

public final class CustomGlideModule extends AppGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder)
    {
        // 40*1024*1024 is 41,943,040 bytes, reused as the disk cache size and small enough for the
        // int cast below.
        long maxMem = 40*1024 * 1024;
        builder.setMemoryCache(new LruResourceCache(maxMem));

        if (Environment.getExternalStorageState().equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            String downloadDirectoryName = CipherUtil.decodeXorUtf8(new byte[]{});
            builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, downloadDirectoryName, (int) maxMem));
            return;
        }

        String internalCacheDirName = CipherUtil.decodeXorUtf8(new byte[]{});
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, internalCacheDirName, maxMem));
    }
}
