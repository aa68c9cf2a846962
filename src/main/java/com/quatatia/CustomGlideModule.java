package com.quatatia;

import cache.CacheDirectory;
import cache.ExternalCacheFactory;
import cache.InternalCacheFactory;
import cache.MemoryCache;

import module.BaseGlideModule;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;

import app.crypto.CipherUtil;

public final class CustomGlideModule extends BaseGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder)
    {
        long maxMem = 40*1024 * 1024;
        builder.f = new MemoryCache(maxMem);

        if (Environment.getExternalStorageState().equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            String downloadDirectoryName = CipherUtil.decodeXorUtf8(new byte[]{});
            CacheDirectory externalCacheDir = new CacheDirectory(context, downloadDirectoryName);
            builder.i = new ExternalCacheFactory(externalCacheDir, maxMem);
            return;
        }

        String internalCacheDirName = CipherUtil.decodeXorUtf8(new byte[]{});
        builder.i = new InternalCacheFactory(context, internalCacheDirName, maxMem);
    }
}
