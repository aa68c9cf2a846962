/*
 * Uploads one image with its encoded content, its uuid and all caller parameters, then parses the
 * reply and attaches the ImageInfo. The two mode branches build the request by the same steps in
 * the same order. Each branch decodes its own keys and request target.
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
 * 图片上传处理器（页面参数由调用方传入）。
 */
public final class ImageSyncHandler implements ImageSender {
    /**
     * Selects the branch in send: 0, or anything else.
     */
    public final int mode;
    public final GsonHolder client = new GsonHolder();

    public ImageSyncHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public BaseResult send(ImageInfo info, HashMap<String, String> handlerParams)  {
        switch (mode) {
            case 0: {
                HashMap<String, String> paramsMap = new HashMap<>();
                String imageBase64 = AppUpdater.readFileBase64(ImageCompressor.compressImage(info.bigImageUrl));
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), imageBase64);
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), info.uuid);
                if (handlerParams != null) {
                    // Caller parameters are merged last, so they can replace the image or uuid
                    // entry if they share its key.
                    paramsMap.putAll(handlerParams);
                }
                String responseBody = RequestHelper.requestSync(CipherUtil.decodeXorUtf8( new byte[]{}), paramsMap, false, null);
                BaseResult result = GsonHolder.parseResult(responseBody);
                // The ImageInfo is attached even when the result reports failure, unlike
                // ImageBatchHandler, which attaches it only on success.
                if (result != null) result.result.extra = info;
                return result;
            }
            default: {
                HashMap<String, String> paramsMap = new HashMap<>();
                String imageBase64 = AppUpdater.readFileBase64(ImageCompressor.compressImage(info.bigImageUrl));
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), imageBase64);
                paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), info.uuid);
                if (handlerParams != null) {
                    // As in mode 0, the caller map goes in after the image and uuid.
                    paramsMap.putAll(handlerParams);
                }
                String responseBody = RequestHelper.requestSync(CipherUtil.decodeXorUtf8( new byte[]{}), paramsMap, false, null);
                BaseResult result = GsonHolder.parseResult(responseBody);
                if (result != null) result.result.extra = info;
                return result;
            }
        }
    }
}
