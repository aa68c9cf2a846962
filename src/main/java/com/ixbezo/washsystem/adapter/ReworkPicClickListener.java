/*
 * On click, opens a picture preview for a rework. rework.pic is split on a CipherUtil-decoded
 * delimiter, and each part is prefixed with the legacy base URL plus another decoded string. The
 * resulting URL list goes to HeaderInflater.preview, starting at index 0, and is shown in the
 * adapter's context.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.view.View;

import app.crypto.CipherUtil;
import app.gallery.PhotoPicker;
import header.HeaderInflater;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

import java.util.ArrayList;

public final class ReworkPicClickListener implements View.OnClickListener {
    public final ReworkSubmitAdapter adapter;
    public final ReworkSet rework;

    public ReworkPicClickListener(ReworkSubmitAdapter adapter, ReworkSet rework) {
        this.adapter = adapter;
        this.rework = rework;
    }

    @Override
    public final void onClick(View view) {
        // A null pic throws NullPointerException here, before any preview is built.
        String[] pics = rework.pic.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        ArrayList<String> fullUrls = new ArrayList<String>();
        for(int i=0;i<pics.length;i++)
        {
            String pic=pics[i];
            String fullUrl= Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + pic;
            fullUrls.add(fullUrl);
        }

        // Reads PhotoPicker's state before the preview opens.
        int mode = PhotoPicker.defaultSpan;
        // The adapter's context must be an Activity; otherwise the cast throws ClassCastException.
        HeaderInflater.preview(fullUrls,0,false)
                .show((Activity) ReworkSubmitAdapter.contextOf(adapter));
    }
}
