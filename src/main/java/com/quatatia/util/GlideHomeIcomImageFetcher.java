/*
 * Loads an icon into the view with fit-center scaling. A file in cacheDir named after the URL's
 * last path segment is used when present; otherwise the URL is fetched with full disk caching.
 */
package com.quatatia.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/** Loads a home function icon (fit center): a copy already in cacheDir first, else the url. */
public final class GlideHomeIcomImageFetcher {
    private GlideHomeIcomImageFetcher() {
    }

    public static void loadImageFitCenerWithLocalCheck(Context context, String url, File cacheDir, ImageView imageView) {
        // For example, ".../icons/wash.png" looks for cacheDir/wash.png. A null URL gives no local
        // candidate.
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        File local = (cacheDir == null || name == null) ? null : new File(cacheDir, name);
        // isFile is false for missing files and for directories, so both fall back to the network
        // load.
        if (local != null && local.isFile()) {
            Glide.with(context).load(local).fitCenter().into(imageView);
        } else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(imageView);
        }
    }
}
