/*
 * Image loader adapter that serves two nine-grid view interfaces, either forwarding to GlideUtils
 * or building a Glide request directly. It holds no state, and getCacheImage always returns null,
 * so no cached bitmap is offered to callers.
 */
package com.ixbezo.washsystem.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.Target;
import com.lwkandroid.widget.ninegridview.INineGridImageLoader;
import com.bumptech.glide.Glide;
import com.quatatia.util.GlideUtils;
import com.ixbezo.washsystem.view.NineGridView;

public class GlideImageLoader implements NineGridView.ImageLoader, INineGridImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        GlideUtils.initImageWithFileCache(context, url, imageView);
    }

    /**
     * Same call as onDisplayImage, so this and the center-crop variant below load images
     * identically in this class.
     */
    public void onDisplayImageWithoutThumb(Context context, ImageView imageView, String url) {

        GlideUtils.initImageWithFileCache(context, url, imageView);
    }

    public void onDisplayImageWithoutThumbCenterCrop(Context context, ImageView imageView, String url) {

        GlideUtils.initImageWithFileCache(context, url, imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }

    /**
     * nTargetSize is passed straight to the GlideUtils method, which decides its meaning.
     */
    public void onDisplayImage(Context context, ImageView imageView, String url, int nTargetSize) {
        GlideUtils.loadImageWithFileCacheAutoThumnailHandleCenterInSide(context, url, imageView, nTargetSize);
    }

    @Override
    public void displayNineGridImage(Context context, String url, ImageView imageView) {
        this.onDisplayImage(context, imageView, url);
    }

    @Override
    public void displayNineGridImage(Context context, String url, ImageView imageView, int width, int height) {

        // Loads without animation, center-cropped and decoded as RGB_565, which uses 2 bytes per
        // pixel instead of 4, sized to width by height.
        Glide.with(context).load(url).dontAnimate().centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_RGB_565).override(width, height).into(imageView);
    }
}
