/*
 * Opens a full-screen viewer for a factory's picture. It builds one URL from the legacy base URL,
 * a decoded segment and the model's fPic, then starts the viewer at index 0.
 */
package com.ixbezo.washsystem.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.FactoryModel;

import app.crypto.CipherUtil;
import header.HeaderInflater;

import java.util.ArrayList;

public final class FactoryImageClickListener implements View.OnClickListener {
    public final FactoryView factoryView;
    public final FactoryModel model;

    public FactoryImageClickListener(FactoryView factoryView, FactoryModel model) {
        this.factoryView = factoryView;
        this.model = model;
    }
    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(model.fPic))
            return;
        ArrayList<String> urls = new ArrayList<>();
        urls.add(Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + model.fPic);
        // The view's own context must be an Activity; a wrapped context fails this cast.
        HeaderInflater.create(urls, 0, false).start((Activity) factoryView.getContext());
    }
}
