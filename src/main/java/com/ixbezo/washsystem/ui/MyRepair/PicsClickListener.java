/*
 * Opens a photo preview from the detail dialog's title bar action icon. URLs are built as in the
 * row preview: pics is split, and each part is prefixed with the legacy base URL and a decoded
 * segment.
 */
package com.ixbezo.washsystem.ui.MyRepair;

import android.view.View;

import app.crypto.CipherUtil;
import header.HeaderInflater;

import com.ixbezo.washsystem.config.Constans;

import java.util.ArrayList;

/**
 * 点击查看图片
 */
public final class PicsClickListener implements View.OnClickListener {
    public final RepairDetailCallback parent;
    public final String pics;

    public PicsClickListener(RepairDetailCallback parent, String pics) {
        this.parent = parent;
        this.pics = pics;
    }


    @Override
    public final void onClick(View v) {
        String[] picsArray = pics.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < picsArray.length; i++) {
            String pic = picsArray[i];
            arrayList.add(Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + pic);
        }
        // The preview starts at index 0 and is launched from the host activity of the fragment
        // behind the dialog.
        HeaderInflater.buildPhotoPreview(arrayList, 0, false)
                .start(parent.fragment.hostActivity);
    }
}
