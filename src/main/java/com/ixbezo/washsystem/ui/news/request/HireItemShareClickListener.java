/*
 * Image-tap handler for HireItemAdapter rows. It rebuilds the same URL the adapter used to load
 * the row image: the a_2.k prefix, a decoded separator and jobDetails. It puts that URL into a
 * one-element list and shows it through HeaderInflater, using the adapter's context as the
 * Activity.
 */
package com.ixbezo.washsystem.ui.news.request;

import android.app.Activity;
import android.view.View;

import app.crypto.CipherUtil;
import app.gallery.PhotoPicker;
import header.HeaderInflater;

import com.ixbezo.washsystem.ui.news.model.HireItem;

import java.util.ArrayList;

public final class HireItemShareClickListener implements View.OnClickListener {
    public final HireItem item;
    public final HireItemAdapter adapter;

    public HireItemShareClickListener(HireItemAdapter adapter, HireItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        StringBuilder shareBuilder = new StringBuilder();
        androidx.appcompat.graphics.drawable.a_2.k(new byte[]{}, shareBuilder);
        shareBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        shareBuilder.append(this.item.jobDetails);
        String share = shareBuilder.toString();
        ArrayList imageList = new ArrayList<>();
        // The list always holds exactly this one URL.
        imageList.add(share);
        // value not used; only the static field is read
        int mode = PhotoPicker.defaultSpan;
        // The adapter's context is cast to Activity, so an adapter built with a non-Activity
        // context throws here.
        HeaderInflater.inflate(imageList, 0, false).show((Activity) HireItemAdapter.contextOf(this.adapter));
    }
}
