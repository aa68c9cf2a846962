/*
 * Uploads photos picked on the scan page against the page's current task. When images arrive, it
 * checks that the page holds a task with a non-empty number and gives each photo lacking a uuid a
 * generated one. It then shows a loading indicator and starts the upload with the task number as a
 * parameter. The upload result goes to a ScanSubmitCallback for the same page and task. If the
 * task is missing, a message string is shown instead.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.text.TextUtils;

import app.crypto.CipherUtil;
import app.gallery.MediaHelper;
import upload.ImageUploader;
import app.imageupload.ColorResolver;
import app.imageupload.ImageUploadHandler;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.ui.ScanSubmitCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class ImageUploadCallback implements MediaHelper.PhotoPickerCallback {
    public final ScanToSumbitPage page;

    public ImageUploadCallback(ScanToSumbitPage page) {
        this.page = page;
    }

    @Override
    public final void onImagesReady(ArrayList<ImageInfo> photos) {
        // An empty photo list ends the call without any message.
        if (!StringUtils.isListEmpty(photos)) {
            if (!StringUtils.isListEmpty(photos)) {
                WaitDetailResultVo detail = page.detailResult;
                if (detail != null) {
                    TaskEntity taskInfo = detail.taskInfo;
                    if (taskInfo != null && !TextUtils.isEmpty(taskInfo.taskNo)) {
                        // pictures without an id get a generated one before upload
                        for (int i = 0; i < photos.size(); i++) {
                            ImageInfo info = photos.get(i);
                            if (TextUtils.isEmpty(info.uuid)) {
                                StringBuilder builder = new StringBuilder();
                                ColorResolver.appendUuid(builder);
                                info.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);
                            }
                        }
                        String taskNo = page.detailResult.taskInfo.taskNo;
                        CipherUtil.decodeXorUtf8(new byte[]{});
                        page.showLoading(page.getString(2131952784), CipherUtil.decodeXorUtf8(new byte[]{}));
                        HashMap map = new HashMap<>();
                        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo);
                        // Returning here keeps the missing-task message below from appearing after
                        // the upload has started.
                        ImageUploader.upload(photos, map, new ImageUploadHandler(1), new ScanSubmitCallback(page, taskNo));
                        return;
                    }
                }
                // Reached when the page has no detail, no task, or an empty task number.
                page.showMessage(page.getString(2131952341));
            }
        }
    }
}
