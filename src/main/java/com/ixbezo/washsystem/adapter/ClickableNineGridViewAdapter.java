/*
 * Adds nothing to NineGridViewAdapter; its only constructor passes the context and image list
 * straight to the parent.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;

import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.ArrayList;

public class ClickableNineGridViewAdapter extends NineGridViewAdapter {

    public ClickableNineGridViewAdapter(Context context, ArrayList<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }


}
