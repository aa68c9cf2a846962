/*
 * Adapts Glide to two nine-grid image interfaces. Every load keeps both the original and the
 * transformed data in the disk cache (DiskCacheStrategy.ALL) and scales the image into the view
 * with fitCenter. The static loadImage also shows resId when the load fails, and the sized
 * nine-grid overload first resizes to the given width and height.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.ixbezo.washsystem.view.NineGridView;

public final class ImageLoader implements NineGridView.ImageLoader, com.lwkandroid.widget.ninegridview.INineGridImageLoader {

    public static void loadImage(int resId, Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter().error(resId).into(imageView);
    }

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(imageView);
    }

    /**
     * No bitmap cache is exposed here: callers always get null and have to load through the
     * display methods.
     */
    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }

    @Override
    public void displayNineGridImage(Context context, String url, ImageView imageView) {
        onDisplayImage(context, imageView, url);
    }

    @Override
    public void displayNineGridImage(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).override(width, height).fitCenter().into(imageView);
    }
}
