/*
 * Opens a row's image enlarged: it rebuilds the image path the same way HireAdapter does (an a_2.k
 * prefix, a decoded segment, then jobDetails), wraps it in a one-element list and shows it through
 * HeaderInflater starting at index 0.
 */
package com.ixbezo.washsystem.ui.news;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.graphics.drawable.a_2;

import com.ixbezo.washsystem.ui.news.model.HireItem;

import app.crypto.CipherUtil;
import app.gallery.PhotoPicker;
import header.HeaderInflater;

import java.util.ArrayList;

public final class ShareClickListener implements View.OnClickListener {
    public final HireAdapter adapter;

    public final HireItem item;

    public ShareClickListener(HireAdapter hireAdapter, HireItem hireItem) {
        this.adapter = hireAdapter;
        this.item = hireItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StringBuilder builder = new StringBuilder();
        a_2.k(new byte[]{}, builder);
        String path = builder.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(this.item.jobDetails).toString();
        ArrayList arrayList = new ArrayList();
        arrayList.add(path);
        int pickerMode = PhotoPicker.defaultSpan;
        // getAdapterContext is used because mContext is protected; the cast requires the adapter's
        // context to be an Activity.
        HeaderInflater.create(arrayList, 0, false).show((Activity) HireAdapter.getAdapterContext(this.adapter));
    }
}
