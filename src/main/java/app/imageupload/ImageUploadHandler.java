/*
 * Uploads one image with its uuid and encoded content, plus at most one value forwarded from the
 * caller map. Mode 0 first fills in a null or empty uuid and stores it back into the ImageInfo,
 * then copies the caller value only if its key is present. Other modes skip the uuid step and copy
 * the caller value whenever the map is non-null. Both paths parse the reply and attach the
 * ImageInfo to a non-null result.
 */
package app.imageupload;

import app.util3.ImageCompressor;

import android.text.TextUtils;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.task.RequestHelper;

import app.upload.ImageSender;

import androidx.appcompat.graphics.drawable.a_2;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.HashMap;

/**
 * 图片上传处理器。
 * mode 为 0 时，uuid 为空会先生成 uuid，并按需从 handlerParams 读取参数。
 */
public final class ImageUploadHandler implements ImageSender {
    public final int mode;
    public final GsonHolder client = new GsonHolder();

    public ImageUploadHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public BaseResult send(ImageInfo info, HashMap<String, String> handlerParams) {
        switch (mode) {
            case 0: {
                // TextUtils.isEmpty treats a null uuid and an empty uuid alike, so either case
                // triggers a new one.
                if (TextUtils.isEmpty(info.uuid)) {
                    StringBuilder builder = new StringBuilder();
                    ColorResolver.appendUuid(builder);
                    // The new uuid is written onto info itself, so the caller's ImageInfo keeps it
                    // after the upload.
                    info.uuid = a_2.g(new byte[]{}, builder);
                }
                HashMap<String, String> paramsMap = new HashMap<>();
                // The caller value is forwarded only when its key is present, so a missing key
                // adds nothing to the request.
                if (handlerParams != null && handlerParams.containsKey(CipherUtil.decodeXorUtf8( new byte[]{})))
                    paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), handlerParams.get(CipherUtil.decodeXorUtf8( new byte[]{})));
                String imageBase64 = AppUpdater.readFileBase64(ImageCompressor.compressImage(info.bigImageUrl));
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), imageBase64);
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), info.uuid);
                String responseBody = RequestHelper.requestSync(CipherUtil.decodeXorUtf8( new byte[]{}), paramsMap, false, null);
                BaseResult result = GsonHolder.parseResult(responseBody);
                if (result != null) result.result.extra = info;
                return result;
            }
            default: {
                HashMap<String, String> paramsMap = new HashMap<>();
                // The key is not checked here. A non-null map that lacks it still adds the entry,
                // with the null value that get returns.
                if (handlerParams != null)
                    paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), handlerParams.get(CipherUtil.decodeXorUtf8( new byte[]{})));
                String imageBase64 = AppUpdater.readFileBase64(ImageCompressor.compressImage(info.bigImageUrl));
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), imageBase64);
                // Without the uuid step, an empty uuid is sent exactly as it is in this branch.
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), info.uuid);
                String responseBody = RequestHelper.requestSync(CipherUtil.decodeXorUtf8( new byte[]{}), paramsMap, false, null);
                BaseResult result = GsonHolder.parseResult(responseBody);
                // A null parse result is returned as null, without attaching anything.
                if (result != null) result.result.extra = info;
                return result;
            }
        }
    }
}
