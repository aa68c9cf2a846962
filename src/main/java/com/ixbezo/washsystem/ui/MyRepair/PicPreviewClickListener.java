/*
 * Opens a photo preview of one detail row's pictures. The row's pics string is split on a decoded
 * separator, and each part is prefixed with the legacy base URL and a decoded path segment. The
 * preview starts at the first picture and is launched from the adapter's context.
 */
package com.ixbezo.washsystem.ui.MyRepair;

import android.app.Activity;
import android.view.View;

import app.crypto.CipherUtil;
import header.HeaderInflater;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryDetailModel;

import java.util.ArrayList;

public final class PicPreviewClickListener implements View.OnClickListener {
    public final RepairDetailAdapter adapter;
    public final RepairQueryDetailModel detail;

    public PicPreviewClickListener(RepairDetailAdapter adapter, RepairQueryDetailModel detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        String pics = detail.pics;
        // Each split part becomes one preview URL, in the same order as in pics.
        String[] picsArray = pics.split(CipherUtil.decodeXorUtf8(new byte[]{}));

        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < picsArray.length; i++) {
            String pic = picsArray[i];
            arrayList.add(Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + pic);
        }

        // The adapter's context is cast to Activity, so the adapter must be built with an Activity
        // context.
        HeaderInflater.buildPhotoPreview(arrayList, 0, false).start((Activity) RepairDetailAdapter.getContext(adapter));

    }
}
