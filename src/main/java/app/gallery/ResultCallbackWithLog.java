/*
 * Receives PictureSelector results, logs a line, and converts the picked LocalMedia list with
 * MediaHelper.toImageInfos, handing it the stored callback. A cancel only writes a log entry and
 * never reaches the callback.
 */
package app.gallery;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import app.crypto.CipherUtil;
import app.util3.LogHelper;

public final class ResultCallbackWithLog implements OnResultCallbackListener<LocalMedia> {
    public final MediaHelper.PhotoPickerCallback callback;

    public ResultCallbackWithLog(MediaHelper.PhotoPickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        String TAG = CipherUtil.decodeXorUtf8(new byte[]{});
        LogHelper.logInfo(TAG, CipherUtil.decodeXorUtf8(new byte[]{}));
        // result is handed over unchanged, so handling of an empty list is left to toImageInfos.
        MediaHelper.toImageInfos(result, this.callback);
    }

    @Override
    public final void onCancel() {
        String TAG = CipherUtil.decodeXorUtf8(new byte[]{});
        LogHelper.logInfo(TAG, CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
