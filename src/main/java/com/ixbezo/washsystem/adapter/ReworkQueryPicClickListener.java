/*
 * Opens an image preview of a rework record's pictures when clicked. The stored path string is
 * split into pieces, each piece is prefixed with the legacy base URL, and the preview starts at
 * the first image. It is shown in the adapter's context, which the cast requires to be an
 * Activity.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.view.View;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.config.Constans;

import header.HeaderInflater;

import java.util.ArrayList;

public final class ReworkQueryPicClickListener implements View.OnClickListener {
    public final ReworkQueryOverAdapter adapter;
    public final String picPaths;

    public ReworkQueryPicClickListener(ReworkQueryOverAdapter adapter, String picPaths) {
        this.adapter = adapter;
        this.picPaths = picPaths;
    }

    @Override
    public final void onClick(View v) {
        // Each piece produced by the split becomes one preview URL, kept in the same order.
        String[] paths = picPaths.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        ArrayList<String> newPaths = new ArrayList<>();
        for (int i = 0; i < paths.length; i++) {
            String p = paths[i];
            newPaths.add(Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + p);
        }
        HeaderInflater.previewImages(newPaths, 0, false).show((Activity) ReworkQueryOverAdapter.contextOf(adapter));
    }
}
