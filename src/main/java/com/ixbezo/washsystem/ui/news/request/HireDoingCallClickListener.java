/*
 * Click handler for a row in HireDoingAdapter. It builds an Intent from a decoded action string,
 * sets its data URI to a decoded prefix followed by the item's phone, and starts it from the
 * request's activity.
 */
package com.ixbezo.washsystem.ui.news.request;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.ui.news.model.HireItem;

public final class HireDoingCallClickListener implements View.OnClickListener {
    public final HireItem item;
    public final HireDoingAdapter adapter;

    public HireDoingCallClickListener(HireDoingAdapter adapter, HireItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens when the request has no activity attached, because startActivity needs
        // one.
        if (this.adapter.request.activity == null) return;
        Intent intent = new Intent(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Plain string concatenation is used, so a null phone becomes the text null in the URI.
        intent.setData(Uri.parse(CipherUtil.decodeXorUtf8(new byte[]{}) + this.item.phone));
        this.adapter.request.activity.startActivity(intent);
    }
}
