/*
 * On a tap on a job image, builds a single text string that ends with a decoded separator and the
 * job details. The string goes into a one-element list, which is passed to HeaderInflater with
 * index 0 and false, started from the adapter's context.
 */
package com.ixbezo.washsystem.ui.home.washplatform;

import android.app.Activity;
import android.view.View;

import app.crypto.CipherUtil;
import app.gallery.PhotoPicker;
import header.HeaderInflater;

import com.ixbezo.washsystem.ui.news.model.HireItem;

import java.util.ArrayList;

public final class ShareJobListener implements View.OnClickListener {
    public final WasherJobAdapter adapter;
    public final HireItem item;

    public ShareJobListener(WasherJobAdapter adapter, HireItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        StringBuilder stringBuilder = new StringBuilder();
        androidx.appcompat.graphics.drawable.a_2.k(new byte[]{}, stringBuilder);
        stringBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        stringBuilder.append(item.jobDetails);
        String contenText = stringBuilder.toString();
        ArrayList<String> list = new ArrayList<>();
        list.add(contenText);
        int requestCode = PhotoPicker.defaultSpan;
        // The context is cast to Activity, so the adapter must have been created from an Activity
        // context, or this click throws ClassCastException.
        HeaderInflater.create(list, 0, false).start((Activity) WasherJobAdapter.contextOf(adapter));
    }
}
