/*
 * Loads a URL into an ImageView with Glide using the view's own context; load only calls
 * loadImage.
 */
package com.ixbezo.washsystem.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader2 {

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void load(ImageView imageView, String url) {
        loadImage(imageView, url);
    }
}
