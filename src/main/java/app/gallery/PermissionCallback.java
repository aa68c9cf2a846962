package app.gallery;

import android.app.Activity;

import androidx.annotation.NonNull;

import androidx.profileinstaller.c_2;

import java.util.ArrayList;

import app.base.MessageHelper;
import app.crypto.CipherUtil;
import request.DialogBuilder;
import request.ResultCallback;

public final class PermissionCallback implements ResultCallback {
    public final c_2 task;
    public final Activity activity;

    public PermissionCallback(c_2 task, Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final void onResult(@NonNull ArrayList list) {
        if (list.isEmpty()) {
            task.run();
            return;
        }

        Activity activity1 = activity;
        if (DialogBuilder.isDoNotAskAgain(activity1, list)) {
            MediaHelper.openFileManager(activity1, list, task);
        } else {
            MessageHelper.showMessage(0, CipherUtil.decodeXorUtf8(new byte[]{}), activity1);
        }
    }
}
