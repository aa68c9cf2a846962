/*
 * Two constants that both hold Glide's DiskCacheStrategy.ALL, which caches both the fetched source
 * data and the transformed resources.
 */
package app.imaging;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ImageTransform {
    public static final DiskCacheStrategy transform = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.ALL;
}
