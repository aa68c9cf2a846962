/*
 * Opens the detail popup's attached pictures in the photo viewer. The stored picture string is
 * split into names and blank pieces are dropped. Each remaining name is prefixed with the legacy
 * base URL to form a full address, and the viewer starts at the first picture on the list
 * fragment's host activity.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;
import app.gallery.PhotoPicker;
import header.HeaderInflater;

import com.ixbezo.washsystem.config.Constans;

import java.util.ArrayList;

public final class PicNameClickListener implements View.OnClickListener {
    public final RepairQueryDetailCallback owner;
    public final String picName;
    public PicNameClickListener(RepairQueryDetailCallback repairQueryDetailCallback, String nonNullPic) {
        owner = repairQueryDetailCallback;
        picName = nonNullPic;
    }

    @Override
    public final void onClick(View paramView) {
        String[] pics = picName.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        ArrayList picList = new ArrayList();
        for (String pic : pics) {
            // Skipping empty pieces keeps a leading, trailing or doubled separator from producing
            // an address with no file name.
            if (TextUtils.isEmpty(pic)) continue;
            picList.add(Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + pic);
        }

        PhotoPicker.Builder photoPickerBuilder = HeaderInflater.createPhotoBuilder(picList, 0, false);
        photoPickerBuilder.start(owner.owner.fragment.hostActivity);
    }

}
