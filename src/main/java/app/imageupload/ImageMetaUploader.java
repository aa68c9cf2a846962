/*
 * Sends one image upload request whose parameters depend on mode. Mode 0 starts from a copy of
 * every caller parameter and then sets the uuid, otherMsg and encoded image, so those entries
 * replace caller values under the same keys. Any other mode forwards at most one caller value,
 * looked up by a decoded key, and then adds the encoded image and uuid. Both paths parse the
 * response and attach the ImageInfo to any non-null result, whether or not it reports success.
 */
package app.imageupload;

import app.util3.ImageCompressor;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.task.RequestHelper;

import app.upload.ImageSender;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.HashMap;

/**
 * 图片上传处理器。
 * mode 为 0 时附带 otherMsg，并带上调用方传入的全部参数。
 */
public final class ImageMetaUploader implements ImageSender {
    /**
     * Fixed at construction. Only 0 has its own branch; every other value takes the default path.
     */
    public final int mode;
    public final GsonHolder client = new GsonHolder();

    public ImageMetaUploader(int mode) {
        this.mode = mode;
    }

    @Override
    public BaseResult send(ImageInfo info, HashMap<String, String> handlerParams) {
        switch (mode) {
            case 0: {
                HashMap<String, String> paramsMap = new HashMap<>();
                if (handlerParams != null) {
                    // Caller parameters are copied first here, so the fixed entries put below win
                    // on any key clash.
                    paramsMap.putAll(handlerParams);
                }
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), info.uuid);
                // otherMsg is sent only in mode 0; the default branch leaves it out.
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), info.otherMsg);
                String imageBase64 = AppUpdater.readFileBase64(ImageCompressor.compressImage(info.bigImageUrl));
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), imageBase64);
                String responseBody = RequestHelper.requestSync(CipherUtil.decodeXorUtf8( new byte[]{}), paramsMap, false, null);
                BaseResult result = GsonHolder.parseResult(responseBody);
                if (result != null) result.result.extra = info;
                return result;
            }
            default: {
                HashMap<String, String> paramsMap = new HashMap<>();
                // Only a caller map that actually contains this key contributes. A null map or a
                // missing key leaves the entry out of the request entirely.
                if (handlerParams != null && handlerParams.containsKey(CipherUtil.decodeXorUtf8( new byte[]{})))
                    paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), handlerParams.get(CipherUtil.decodeXorUtf8( new byte[]{})));
                String imageBase64 = AppUpdater.readFileBase64(ImageCompressor.compressImage(info.bigImageUrl));
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), imageBase64);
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
