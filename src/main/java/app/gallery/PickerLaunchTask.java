/*
 * Runnable that opens PhotoPickerActivity for a result. It passes the maximum count, the already
 * selected paths and three boolean flags in one Bundle. The picked paths come back to the
 * activity's onActivityResult under requestCode.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import me.iwf.photopicker.PhotoPickerActivity;

/**
 * 打开图片选择器的任务
 */
public final class PickerLaunchTask implements Runnable {
    public final int requestCode;
    public final int maxCount;
    public final ArrayList selectedPaths;
    public final Activity activity;

    /**
     * The first int is the maximum count and the second is the request code, the reverse of the
     * order the fields are declared in.
     */
    public PickerLaunchTask(int count, int code, Activity activity, ArrayList paths) {
        this.maxCount = count;
        this.selectedPaths = paths;
        this.activity = activity;
        this.requestCode = code;
    }

    @Override
    public final void run() {
        int myId = PermissionConstants.NONE;
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putInt(CipherUtil.decodeXorUtf8(new byte[]{}), this.maxCount);
        bundle.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        bundle.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        bundle.putStringArrayList(CipherUtil.decodeXorUtf8(new byte[]{}), this.selectedPaths);
        bundle.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false);

        Activity act = this.activity;
        intent.setClass(act, PhotoPickerActivity.class);
        intent.putExtras(bundle);
        act.startActivityForResult(intent, this.requestCode);
    }
}
