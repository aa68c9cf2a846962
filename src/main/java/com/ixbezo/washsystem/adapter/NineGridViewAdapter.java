/*
 * Abstract base for adapters that feed a NineGridView. It holds the context and the image list and
 * creates each cell as a center-cropped NineGridViewWrapper showing a default drawable. It also
 * offers an empty click hook for subclasses to override.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.view.NineGridView;
import com.ixbezo.washsystem.view.NineGridViewWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class NineGridViewAdapter implements Serializable {
    protected Context context;
    /**
     * Stored by reference, so later changes to the caller's list show here.
     */
    private ArrayList<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, ArrayList<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public ImageView generateImageView(Context context) {
        ImageView imageView = new NineGridViewWrapper(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.ic_default_color);
        return imageView;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void setImageInfoList(ArrayList<ImageInfo> imageInfoList) {
        this.imageInfo = imageInfoList;
    }

    /**
     * Does nothing by default; subclasses override it to react to a tap on the image at index.
     */
    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {

    }
}
