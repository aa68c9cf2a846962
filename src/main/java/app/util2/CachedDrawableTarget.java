/*
 * When a is called, the given drawable is ignored. Glide downloads key again with downloadOnly,
 * and FileCacheWriter copies the resulting file into cacheDir under a name taken from key's
 * hashCode.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class CachedDrawableTarget implements Q.h_2<Drawable> {
    public final String key;
    public final Context context;
    public final File cacheDir;

    public CachedDrawableTarget(Context context, File cacheDir, String key) {
        this.context = context;
        this.key = key;
        this.cacheDir = cacheDir;
    }

    @Override
    public final void a(Drawable resource) {
        Context context = this.context;
        com.bumptech.glide.RequestBuilder<File> requestBuilder = com.bumptech.glide.Glide.with(context).downloadOnly().load(this.key);
        requestBuilder.into(new FileCacheWriter(this.key, this.cacheDir));
    }
}
