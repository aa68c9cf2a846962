package com.quatatia.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Image loading through Glide, keeping both the original and the resized images in the disk cache. */
public final class GlideUtils {
    private GlideUtils() {
    }

    public static void initImageWithFileCache(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /** Loads the image scaled down to targetSize pixels (whole image inside the view), with a low-resolution thumbnail first. */
    public static void loadImageWithFileCacheAutoThumnailHandleCenterInSide(Context context, String url, ImageView imageView, int targetSize) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f)
                .override(targetSize, targetSize).centerInside().into(imageView);
    }
}
