/*
 * Loads each image path or URL of a nine-grid image view through Glide into its cell. The raw
 * loading resource serves as a thumbnail until the full image is ready.
 */
package com.ixbezo.washsystem.adapter.dynamictack;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.ixbezo.washsystem.R;

public class DynamicNineGridViewAdapter extends NineGridImageViewAdapter<String> {
    @Override public void onDisplayImage(Context context, ImageView imageView, String s) {
        RequestManager manager = Glide.with(context);
        // dontAnimate stops the fade when the full image replaces the loading thumbnail.
        RequestOptions requestOptions = new RequestOptions().dontAnimate().centerCrop().fitCenter();
        manager.load(s).thumbnail(manager.load(R.raw.loading)).apply(requestOptions).into(imageView);
    }
}
