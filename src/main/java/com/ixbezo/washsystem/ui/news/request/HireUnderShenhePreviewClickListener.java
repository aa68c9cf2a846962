/*
 * Shows a full preview of a HireUnderShenheAdapter row's image. It builds the same
 * prefix-plus-jobDetails URL the adapter used for the thumbnail, wraps it in a one-element list
 * and passes the list to HeaderInflater.
 */
package com.ixbezo.washsystem.ui.news.request;

import android.app.Activity;
import android.view.View;

import app.gallery.PhotoPicker;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import com.ixbezo.washsystem.ui.news.model.HireItem;

import java.util.ArrayList;

public final class HireUnderShenhePreviewClickListener implements View.OnClickListener {
    public final HireItem item;
    public final HireUnderShenheAdapter adapter;

    public HireUnderShenhePreviewClickListener(final HireUnderShenheAdapter adapter, final HireItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        StringBuilder builder = new StringBuilder();
        androidx.appcompat.graphics.drawable.a_2.k(new byte[]{}, builder);
        final String s = builder.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(item.jobDetails).toString();
        ArrayList<String> list = new java.util.ArrayList<>();
        list.add(s);
        int mode = PhotoPicker.defaultSpan;
        // Casting the adapter's context to Activity throws ClassCastException if the adapter was
        // attached from a non-Activity context.
        HeaderInflater.build(list, 0, false).show((Activity) HireUnderShenheAdapter.contextOf(adapter));
    }
}
